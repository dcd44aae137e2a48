/*
 * Screen with two tabs, each backed by a fragment in a ViewPager: a check-in page and a new-comer
 * page. initView fetches the remote config, builds the tabs, the fragment list and a pager adapter
 * over it, then links the pager and the tab bar so each follows the other. When the launching
 * intent carries fromBookStore set to true, the second page is selected half a second later.
 * mTabContents is created in initView and cleared in onDestroy, so onDestroy relies on initView
 * having run.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.FirebaseConfigManager;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.ui.profile.CheckInFragment;
import com.evnetia.beenovel.ui.profile.NewComerFragment;

import java.util.ArrayList;
import java.util.List;

public class WealCenterActivity extends ParentActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.vp_activity)
    ViewPager mViewPager;

    private List<Fragment> mTabContents;
    private FragmentPagerAdapter mAdapter;

    /**
     * Starts the screen with no extras, so the fromBookStore branch in initView is skipped.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WealCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        setupToobar(getResources().getString(R.string.title_free_coins));
    }

    @Override
    protected void onDestroy() {
        // mTabContents is assigned only in initView; clearing it empties the list that the pager
        // adapter reads from.
        mTabContents.clear();
        super.onDestroy();
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_wealcenter;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(this);

        // Passing true selects the first tab as it is added; the tab listener is attached further
        // down, so this selection does not move the pager.
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.title_daily_login)), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.title_new_bonus)));

        mTabContents = new ArrayList<>();
        Fragment checkInFragment = new CheckInFragment();
        Fragment newComerFragment = new NewComerFragment();

        mTabContents.add(checkInFragment);
        mTabContents.add(newComerFragment);

        // getItem and getCount read mTabContents on every call, so position 0 is the check-in
        // fragment and 1 is the new-comer fragment, in the order they were added.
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

        // A page swipe selects the matching tab; the tab bar and the fragment list both hold two
        // entries, so every page position has a tab.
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

        // A tab tap moves the pager; with the page listener above, the two views stay in step, and
        // a tab selected from onPageSelected calls back here for the page that is already current.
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
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean("fromBookStore")) {
                // The jump to page 1 is posted 500 ms ahead, so it runs after setAdapter and
                // setCurrentItem(0) below and overrides the default first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1);
                    }
                }, 500L);



            }

        }
        // The adapter is attached after both listeners are set; an offscreen limit of 2 keeps both
        // fragments alive, and page 0 is shown unless the delayed post moves it.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);


    }

    @Override
    public void initModelData() {

    }


}
