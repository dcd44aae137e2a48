/*
 * Shows the book charts as tabs over a ViewPager, with one SubRankFragment for each chart type.
 * initView attaches the presenter, builds an adapter over mTabContents, links tab selection and
 * page selection in both directions, and requests the chart list. onShowRankList then adds the
 * tabs and fragments, and only after that sets the adapter on the pager. onDataSuccess and
 * onDataFail switch between the tabs and pager and the error view, and hide the progress view in
 * both cases.
 */
package com.evnetia.beenovel.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.chartRank.DChartBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.TopRankContract;
import com.evnetia.beenovel.network.presenter.TopRankPresenter;
import com.evnetia.beenovel.ui.home.SubRankFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopRankActivity extends ParentActivity implements TopRankContract.View {
  public static String TAG = TopRankActivity.class.getName();

  @BindView(R.id.viewPager)
  ViewPager mViewPager;

  @BindView(R.id.tabs)
  TabLayout mTabLayout;

  @Inject TopRankPresenter mPresenter;

  //ViewPager的数据Teb
  private List<Fragment> mTabContents;

  @BindView(R.id.ll_progressbar)
  RelativeLayout ll_progressbar;

  @BindView(R.id.rl_error_view)
  RelativeLayout rl_error_view;

  //ViewPager的数据适配器
  private FragmentPagerAdapter mAdapter;

  @Override
  public void setupComponent(AppComponent appComponent) {
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_top_rank;
  }

  @Override
  public void initModelData() {

  }

  @Override
  public void initToolBar() {
    setupToobar(getIntent().getExtras().getString("title"));
  }

  @Override
  public void initView() {
    mPresenter.attach(this);

    mTabContents = new ArrayList<>();

    // The adapter reads mTabContents each time it is asked, so its count and pages follow whatever
    // onShowRankList has added before setAdapter.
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

    // Choosing a tab moves the pager, and a page change selects its tab. The echo lands on the tab
    // that is already selected and goes to onTabReselected, which does nothing, so the two
    // listeners do not loop.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        Log.e(TAG, "tab position:" + tab.getPosition());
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
      public void onPageSelected(int position) {
        mTabLayout.getTabAt(position).select();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
    });

    mPresenter.getRankList();

  }


  @Override
  public void onShowRankList(MResponse<List<DChartBean>> rankList) {
    List<DChartBean> chartList = rankList.getData();

    // For three charts this adds three tabs, the first one selected, and three fragments in the
    // same order, so tab i always shows page i.
    for (int i = 0; i < chartList.size(); i++) {
      if (i == 0) {
        mTabLayout.addTab(mTabLayout.newTab().setText(chartList.get(i).getTitle()), true);
      } else {
        mTabLayout.addTab(mTabLayout.newTab().setText(chartList.get(i).getTitle()));
      }
      mTabContents.add(SubRankFragment.newInstance(chartList.get(i).getType()));
    }

    // The adapter is set only once the list is full, so the pager sees every chart page from the
    // start.
    mViewPager.setAdapter(mAdapter);
    // Keeps every chart page alive off screen, for example a limit of 3 for three charts, so
    // switching tabs does not rebuild the fragments.
    mViewPager.setOffscreenPageLimit(chartList.size());
  }

  @Override
  public void onDataFail(int code) {
    ll_progressbar.setVisibility(View.GONE);
    rl_error_view.setVisibility(View.VISIBLE);
    mTabLayout.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
  }

  @Override
  public void onDataSuccess() {
    ll_progressbar.setVisibility(View.GONE);
    mTabLayout.setVisibility(View.VISIBLE);
    mViewPager.setVisibility(View.VISIBLE);
    rl_error_view.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detach();
    }
  }

}
