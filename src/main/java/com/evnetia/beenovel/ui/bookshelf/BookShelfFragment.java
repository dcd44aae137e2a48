/*
 * Builds the two-page shelf screen. A tab strip and a view pager are kept in step by two
 * listeners, and the pages come from a fixed list of child fragments: the shelf list first, then
 * the history page. All wiring happens in initView. That includes the two header icons, which open
 * the search screen and the shelf editor. The other lifecycle and callback hooks are left empty.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.bean.support.DFindBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.ui.activity.EditShelfActivity;
import com.evnetia.beenovel.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class BookShelfFragment extends MBaseFragment implements OnRvItemClickListener<DFindBean> {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_recent_reader)
    ImageView iv_recent_reader;
    @BindView(R.id.iv_recent_manage)
    ImageView iv_recent_manage;


    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    @Override
    public void initView() {
        // The first tab is added already selected, so tab 0 is highlighted before the pager is
        // attached and matches the pager's starting page.
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.shelf_tab_books)), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.shelf_tab_history)));

        mTabContents = new ArrayList<>();
        Fragment bookShelf = new ShelfListFragment();
        Fragment historyFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        // The history page gets an int argument of 1 under this key. Arguments are set here,
        // before the adapter can attach the fragment.
        bundle.putInt("DEFAULT_HIDE_REDE_HISTORY_TOOLBAR", 1);
        historyFragment.setArguments(bundle);

        // The order of these adds must match the order of the tabs, because both listeners pass
        // positions straight across (0 is books, 1 is history).
        mTabContents.add(bookShelf);
        mTabContents.add( historyFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        // getItem hands back the prebuilt instances from mTabContents rather than creating new
        // ones.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        iv_recent_reader.setOnClickListener(v -> {
            startActivity(new Intent(getLifecycleActivity(), SearchActivity.class));
        });
        iv_recent_manage.setOnClickListener(v -> {

            EditShelfActivity.startActivity(getContext());
        });

        // Swiping selects the matching tab. getTabAt returns null for a position with no tab, so
        // the tab count and mTabContents.size() must stay equal.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a tab moves the pager. The two listeners trigger each other, but the loop stops:
        // setCurrentItem on the current page fires no onPageSelected, and selecting the selected
        // tab only reaches the empty onTabReselected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 with only two pages keeps both pages alive, so switching tabs does not
        // rebuild the other page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void initObjectData() {

    }

    @Override
    public void onItemClick(View view, int pos, DFindBean data) {

    }

    @Override
    public void attachView() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutResId() {
        // This layout must contain all four ids bound in BookShelfFragment_ViewBinding, or binding
        // fails.
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
