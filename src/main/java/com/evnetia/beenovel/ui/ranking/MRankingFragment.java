/*
 * Shows the ranking screen: a scrollable tab strip with one RankItemFragment page per ranking
 * category fetched by RankingListPresenter. initView starts the first request, onShowRankList
 * rebuilds the tabs and pages, and onDataSuccess or onDataFail switch between pager, progress bar
 * and error panel. Tab clicks and page swipes are kept in step, and each page change is posted on
 * EVENT_UPDATE_RANK_TAB so that the page with that index can refresh itself. A
 * TAG_UPDATE_HOME_PULL_REFRESH event reloads the category list.
 */
package com.evnetia.beenovel.ui.ranking;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.bean.chartRank.DRankItemBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.RankingContract;
import com.evnetia.beenovel.network.presenter.RankingListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：排行
 */
public class MRankingFragment extends MBaseFragment implements RankingContract.View {

    //加载请求的进度条
    @BindView(R.id.ll_progressBar)
    RelativeLayout ll_pBar;
    //错误提示框
    @BindView(R.id.rv_error)
    RelativeLayout errorView;
    //标题栏
    @BindView(R.id.tab_ranking_container)
    TabLayout mTabLayout;
    //content
    @BindView(R.id.vp_ranking_content)
    ViewPager mViewPager;

    @Inject
    RankingListPresenter mPresenter;
    @BindView(R.id.btn_home_retry)
    Button btn_home_retry;

    /**
     * -1 until a tab or page selection sets it.
     */
    private int mCurrentIndex = -1;
    //榜单容器
    private List<DCategoryBean> headerTabs = null;
    /**
     * Page fragments in tab order; the adapter below reads this list directly, so it must be
     * refilled in step with the tabs before notifyDataSetChanged.
     */
    private List<Fragment> tabContents;
    private FragmentStatePagerAdapter mAdapter;

    /**
     * Fills mPresenter through Dagger; this must happen before initObjectData, which calls
     * mPresenter.attach without a null check.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mPresenter is null when injection never ran, so detach is skipped rather than throwing.
        if (mPresenter != null)
            mPresenter.detach();
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initObjectData() {
        mPresenter.attach(this);

        tabContents = new ArrayList<Fragment>();
        // Count and items come straight from tabContents, so clearing and refilling that list and
        // then calling notifyDataSetChanged swaps every page.
        mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabContents.get(position);
            }
        };
        // A swipe selects the matching tab; selecting a tab that is already selected only reaches
        // onTabReselected, which does nothing, so the tab and page listeners do not loop.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                mTabLayout.getTabAt(position).select();

                // Tells the RankItemFragment whose mIndex equals this position to refresh, subject
                // to that fragment's own time throttle.
                LiveEventBus
                        .get("EVENT_UPDATE_RANK_TAB", Integer.class)
                        .post(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Observed with this fragment as lifecycle owner; it reloads the category list without
        // showing the progress bar, unlike requestData.
        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH", String.class).observe(this, s -> {
            mPresenter.getRankingList();
        });
    }

    @Override
    public void initView() {
        // A tab click moves the pager; the pager listener then selects the same tab again, which
        // is harmless.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentIndex = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Hides the error panel and repeats the first request; the progress bar stays up until
        // onDataSuccess or onDataFail.
        btn_home_retry.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            requestData();
        });

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        requestData();
    }

    private void requestData() {
        ll_pBar.setVisibility(View.VISIBLE);
        mPresenter.getRankingList();
    }

    /**
     * Rebuilds from scratch: the old tabs and page fragments are dropped, and a new
     * RankItemFragment is created per category with its id and index.
     */
    @Override
    public void onShowRankList(MResponse<List<DCategoryBean>> response) {
        headerTabs = response.getData();
        mTabLayout.removeAllTabs();
        tabContents.clear();
        int size = headerTabs.size();
        for (int i = 0; i < size; i++) {
            DCategoryBean value = headerTabs.get(i);
            boolean isSelect = false;
            // Only the first tab is added as selected, and only its page is told at creation to
            // load at once; the other pages wait for EVENT_UPDATE_RANK_TAB.
            if (i == 0) {
                isSelect = true;
            }
            mTabLayout.addTab(mTabLayout.newTab().setText(value.getTitle()), isSelect);
            tabContents.add(RankItemFragment.newInstance(value.getId(), i, isSelect));
        }
        mViewPager.setAdapter(mAdapter);
        // Keeps at most three pages on each side of the current one alive; with 5 categories the
        // limit is 3, and with 2 it is 2.
        int limit = size > 3 ? 3 : size;
        mViewPager.setOffscreenPageLimit(limit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Item lists are handled by RankItemFragment; this screen only uses the category callbacks.
     */
    @Override
    public void onShowRankItemList(MResponse<DRankItemBean> response, boolean firstPage) {

    }

    /**
     * Code 0 swaps the pager for the error panel with its retry button. Any other code goes to
     * ParentActivity.handleDataFail, and this screen's views keep their current visibility.
     */
    @Override
    public void onDataFail(int code) {
        if (code == 0) {
            errorView.setVisibility(View.VISIBLE);
            ll_pBar.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        } else {
            ParentActivity.handleDataFail(mContext, code);
        }
    }

    @Override
    public void onDataSuccess() {
        errorView.setVisibility(View.GONE);
        ll_pBar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ranking;
    }
}
