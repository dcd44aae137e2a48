/*
 * Builds the home screen: a scrollable tab strip over a ViewPager whose pages are
 * StoreItemFragment instances, one per tab in the presenter's header response. requestData asks
 * the presenter for that header using the gender saved in shared preferences, and
 * onHomeDataCompleted rebuilds the tabs and pages together from the answer. The pull-refresh event
 * sends the same request. initView's tab listener and requestData use the presenter, the
 * tabContents list and the adapter that initObjectData sets up, so initObjectData has to run
 * first. When a page is selected, its index is posted on EVENT_UPDATE_HOME_TAB, and each
 * StoreItemFragment compares that index with its own tabIndex to decide whether to load.
 */
package com.evnetia.beenovel.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.bean.homeData.DHomeTabItem;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.HomeContract;
import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.ui.activity.SearchActivity;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MHomeFragment extends MBaseFragment implements HomeContract.View {


    @BindView(R.id.shelf_discover)
    TextView homeDiscover;

    @BindView(R.id.rl_shelf_search)
    RelativeLayout rl_search;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.content_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.rl_pbar)
    RelativeLayout rl_pBar;

    @BindView(R.id.errorView)
    RelativeLayout errorView;

    @BindView(R.id.btn_home_retry)
    Button btn_home_retry;

    @Inject
    HomePresenter mPresenter;

    /**
     * Reads its pages straight from tabContents, so refilling that list and calling
     * notifyDataSetChanged is enough to swap in new pages.
     */
    private FragmentStatePagerAdapter mAdapter;
    /**
     * One StoreItemFragment per header tab, in tab order, so index i is both tab i and page i;
     * onHomeDataCompleted clears and refills it.
     */
    private List<Fragment> tabContents;
    /**
     * Tabs from the latest header response; null until the first response arrives.
     */
    private List<DHomeTabItem> headerTabs = null;
    /**
     * Index of the selected tab or page, -1 when none; it is the value posted on
     * EVENT_UPDATE_HOME_TAB.
     */
    private int mCurrentIndex = -1;


    @Override
    public int getLayoutResId() {
        return R.layout.nativead_main_home;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Injects mPresenter from the home component built on the app component; until this runs
        // mPresenter is null, which is why onDetach checks it.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's hold on this view; skipped when injection never happened.
        if (mPresenter != null)
            mPresenter.detach();
    }

    /**
     * The tab-data, book, install and device-token callbacks have no use on this screen and do
     * nothing here.
     */
    @Override
    public void attachView() {

    }

    @Override
    public void onHomeTabCompleted(MResponse<DHomeTabData> model) {

    }

    @Override
    public void onShowBookResult(MResponse<DPBookData> model) {

    }

    @Override
    public void onInstallBookCompleted(MResponse<List<DBookShelf>> model) {

    }

    @Override
    public void unregister_device_token_Success() {

    }

    @Override
    public void unregister_device_token_failure() {

    }

    @Override
    public void onDataFail(int code) {
        // Code 0 shows the in-page error view with its retry button. Any other code is handed to
        // ParentActivity.handleDataFail.
        if (code == 0) {
            // Hides the spinner and pager so only the error view shows; its retry button in
            // initView hides it again and reloads.
            errorView.setVisibility(View.VISIBLE);
            rl_pBar.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        } else {
            ParentActivity.handleDataFail(mContext, code);
        }
    }

    @Override
    public void onDataSuccess() {
        // Undoes the code-0 failure state: error view and spinner hidden, pager shown.
        errorView.setVisibility(View.GONE);
        rl_pBar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void initObjectData() {
        // Attached before anything can send a request, so every presenter response has a view to
        // call back.
        this.mPresenter.attach(this);
        tabContents = new ArrayList<>();
        this.mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabContents.get(position);
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes and tells every page which index is now
                // showing; only the page whose tabIndex matches acts on it.
                mCurrentIndex = position;
                mTabLayout.getTabAt(position).select();
                LiveEventBus.get("EVENT_UPDATE_HOME_TAB", Integer.class).post(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A pull-refresh reloads the whole header with the saved gender, calling the presenter
        // directly rather than requestData, so the full-screen spinner is not shown.
        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.d("GEventManger", "TAG_UPDATE_HOME_PULL_REFRESH");
                int gender = SharedPrefUtil.getInstance().getInt("DEFAULT_GENDER", 0);
                mPresenter.syncHomeData(gender);

            }
        });
    }

    @Override
    public void initView() {
        homeDiscover.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        rl_search.setOnClickListener(view -> startActivity(new Intent(getLifecycleActivity(), SearchActivity.class)));
        // Retry only hides the error view; requestData then shows the spinner and sends the
        // request again.
        btn_home_retry.setOnClickListener(view -> {
                    errorView.setVisibility(View.GONE);
                    requestData();

                }
        );

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentIndex = tab.getPosition();
                // While onHomeDataCompleted rebuilds the tabs, this tab's page is not added yet;
                // the pager is moved there once the pages are.
                if (tab.getPosition() < tabContents.size())
                    mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first load starts as soon as the listeners are wired.
        requestData();

    }


    /**
     * Shows the full-screen spinner, then requests the header with the saved gender (0 when none
     * is saved); the answer arrives in onHomeDataCompleted or onDataFail.
     */
    private void requestData() {
        rl_pBar.setVisibility(View.VISIBLE);
        int gender = SharedPrefUtil.getInstance().getInt("DEFAULT_GENDER", 0);
        mPresenter.syncHomeData(gender);
    }


    /**
     * 显示Header Tab
     */
    @Override
    public void onHomeDataCompleted(MResponse<DHomeHeaderData> response, int gender) {
        // Rebuilds from scratch: removing all tabs and clearing tabContents before adding keeps
        // tab i and page i matched. A tab whose select flag is true becomes the default; if
        // several are flagged, the last one wins, because defaultIndex is overwritten.
        headerTabs = response.getData().getTabs();
        LogUtils.d("GEventManger", "onHomeDataCompleted");
        mTabLayout.removeAllTabs();
        tabContents.clear();
        mCurrentIndex = -1;
        int defaultIndex = -1;
        int iSize = headerTabs.size();
        for (int idx = 0; idx < iSize; idx++) {
            DHomeTabItem itemBean = headerTabs.get(idx);
            TabLayout.Tab tab = mTabLayout.newTab().setText(itemBean.getTitle());
            // Passing the select flag makes addTab select this tab, which fires onTabSelected
            // before this tab's page has been added.
            mTabLayout.addTab(tab, itemBean.getSelect());

            // tabSingle is true only for a flagged tab at index 0. setCurrentItem(0) further down
            // leaves a pager that is already on page 0 where it is, so no index is posted and that
            // page loads itself in initView. For a flag on tab 2, the move to page 2 posts index 2
            // instead.
            boolean isSingle = false;
            if (itemBean.getSelect()) {
                defaultIndex = idx;
                mCurrentIndex = idx;
                if (0 == idx) {
                    isSingle = true;
                }
            }

            // Each page gets through its arguments the code to fetch, its index to match against
            // posted events, and the single flag.
            StoreItemFragment storeItemFragment = new StoreItemFragment();
            LogUtils.d("GEventManger", "Data ---- " + itemBean.getCode());
            Bundle bundle = new Bundle();
            bundle.putString("tabCode", itemBean.getCode());
            bundle.putInt("tabIndex", idx);
            bundle.putBoolean("tabSingle", isSingle);
            storeItemFragment.setArguments(bundle);
            tabContents.add(storeItemFragment);
        }
        mViewPager.setAdapter(this.mAdapter);

        // Keeps up to three pages on each side alive: 2 tabs give a limit of 2, and 7 tabs give 3;
        // with no tabs ViewPager raises 0 to its minimum of 1.
        int limit = 3;
        if (iSize <= 3)
            limit = iSize;
        mViewPager.setOffscreenPageLimit(limit);

        mAdapter.notifyDataSetChanged();
        this.mCurrentIndex = defaultIndex;
        // With no flagged tab, page 0 is shown and index 0 is posted by hand, because the pager
        // already sits on page 0 and nothing would post it otherwise. With a flagged tab, moving
        // the pager there fires onPageSelected, which does the posting.
        if (-1 == defaultIndex) {
            mCurrentIndex = 0;
            LiveEventBus.get("EVENT_UPDATE_HOME_TAB", Integer.class).post(mCurrentIndex);

        } else {
            mViewPager.setCurrentItem(defaultIndex);
        }
    }
}
