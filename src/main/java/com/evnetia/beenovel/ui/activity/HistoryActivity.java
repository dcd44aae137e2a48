/*
 * Shows the reading history as the only page of a ViewPager. Each time the screen resumes, it asks
 * EventManager to refresh the collection list. initView builds the page list, and the adapter
 * reads it on every call, so getCount is one.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.ui.bookshelf.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends ParentActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    public static void startActivity(Context cxt) {
        cxt.startActivity(new Intent(cxt, HistoryActivity.class));
    }

    /**
     * Nothing is injected, because this screen uses no presenter.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        setupToobar(getResources().getString(R.string.home_bookshelf_history));
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initModelData() {

    }

    @Override
    public void initView() {

        mTabContents = new ArrayList<>();
        mTabContents.add(new HistoryFragment());
        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so
        // getItem is asked for the HistoryFragment only when none exists there yet.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }

            @Override
            public int getCount() {
                return mTabContents.size();
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);

        // Every callback is empty, so page changes trigger nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on every resume, which covers the first display and each return from another screen, so
     * the refresh repeats each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pullSyncBookShelf();
    }

    public void pullSyncBookShelf() {
        EventManager.refreshCollectionList();
    }
}
