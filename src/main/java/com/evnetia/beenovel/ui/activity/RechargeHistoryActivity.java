/*
 * Shows three history lists (recharge, expense and expiry) as swipeable pages under matching tabs.
 * initView adds the tabs and the fragments in the same order, so tab i always maps to page i, and
 * two listeners keep the selected tab and the current page in step in both directions. All three
 * pages are kept in memory once the pager is set up.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.ui.profile.ConsumeHistoryFragment;
import com.evnetia.beenovel.ui.profile.ExpireHistoryFragment;
import com.evnetia.beenovel.ui.profile.RechargeHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 儲值紀錄
 */
public class RechargeHistoryActivity extends ParentActivity {
  public final static String TAG = RechargeHistoryActivity.class.getName();

  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.tablayout)
  TabLayout mTabLayout;

  /**
   * Must stay in the same order as the tabs added in initView, because both listeners map tab and
   * page positions one to one.
   */
  private List<Fragment> mTabContents;
  private FragmentPagerAdapter mAdapter;

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, RechargeHistoryActivity.class));
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_rechargehistory;
  }

  /**
   * Left empty because this screen has no injected fields.
   */
  @Override
  public void setupComponent(AppComponent appComponent) {

  }

  @Override
  public void initToolBar() {
    setupToobar(getResources().getString(R.string.str_history_title));
  }

  @Override
  public void initModelData() {

  }

  @Override
  public void initView() {
    mTabContents = new ArrayList<>();
    // The first tab is added already selected, matching the pager's starting page 0.
    mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.str_speciy_title_recharge)), true);
    mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.str_speciy_title_expense)));
    mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.str_speciy_title_overtime)));

    mTabContents.add(new RechargeHistoryFragment());
    mTabContents.add(new ConsumeHistoryFragment());
    mTabContents.add(new ExpireHistoryFragment());

    // Returns the prebuilt fragment instances by position instead of creating new ones.
    mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return mTabContents.size();
      }

      @Override
      public Fragment getItem(int position) {
        return mTabContents.get(position);
      }
    };

    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

        Log.e(TAG, "tab position:" + tab.getPosition());

        // Tab to page. When the pager is already on that page, it fires no page callback, so the
        // two listeners do not loop.
        mViewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Page to tab. Selecting a tab that is already selected reports a reselect rather than a
        // new selection, which ends the loop. getTabAt would return null for a position past the
        // three tabs, so tabs and pages must stay the same in number.
        mTabLayout.getTabAt(position).select();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    mViewPager.setAdapter(mAdapter);
    // With three pages, a limit of 2 keeps both other pages alive from any position; for example,
    // from page 0, pages 1 and 2 stay loaded.
    mViewPager.setOffscreenPageLimit(2);
  }
}
