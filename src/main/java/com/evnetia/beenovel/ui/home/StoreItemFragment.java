/*
 * Shows one home tab's content as a list of modules fetched by tab code, with pull-to-refresh, a
 * spinner and an error view with retry. MHomeFragment creates it with tabCode, tabIndex and
 * tabSingle arguments, which initObjectData reads; initView then wires refresh, retry and the
 * EVENT_UPDATE_HOME_TAB listener. A load starts when that event names this page's index (throttled
 * by deltaTime), right away for the single default page, or on refresh or retry. Every request
 * goes through requestData to the presenter. The answer comes back in onHomeTabCompleted, which
 * rebuilds mList in place, or in onDataFail.
 */
package com.evnetia.beenovel.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeLayoutBean;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.HomeContract;
import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.ui.adapter.QuickLayoutAdapter;
import com.evnetia.beenovel.ui.home.model.DHomeLayoutMultiItem;
import com.evnetia.beenovel.ui.home.model.DMultiItem;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoreItemFragment extends MBaseFragment implements HomeContract.View {

    @Inject
    HomePresenter mPresenter;
    /**
     * Code the presenter uses to pick this tab's content; read from the arguments.
     */
    public String strTabCode = null;
    /**
     * This page's position among the home tabs, compared with each index posted on
     * EVENT_UPDATE_HOME_TAB.
     */
    public int mIndex = -1;
    /**
     * Time in ms of the last event-triggered or single-page load; a reset to 0 lets the next
     * matching event through.
     */
    public long deltaTime = 0;
    /**
     * True only for a default tab at index 0, which loads itself in initView.
     */
    public boolean isSingle = false;


    @BindView(R.id.rv_home_content)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_pbar)
    RelativeLayout rl_pbar;
    @BindView(R.id.errorView)
    RelativeLayout errorView;
    @BindView(R.id.btn_home_retry)
    Button homeRetry;

    QuickLayoutAdapter multipleItemAdapter;
    /**
     * Items shown in the list; the adapter is built on this same list, so createLayoutData edits
     * it in place and then notifies.
     */
    List<DMultiItem> mList;

    @Override
    public int getLayoutResId() {
        return R.layout.store_fragment_item;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null)
            mPresenter.detach();
    }


    @Override
    public void initObjectData() {
        mPresenter.attach(this);
        Bundle argument = getArguments();
        // Reads the three values MHomeFragment puts into the arguments bundle.
        strTabCode = argument.getString("tabCode");
        mIndex = argument.getInt("tabIndex");
        isSingle = argument.getBoolean("tabSingle");

    }

    @Override
    public void initView() {

        // Reset so the first matching tab event after the view is rebuilt can load.
        deltaTime = 0;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            requestData();
            // Stops the refresh indicator after 2 seconds even if no answer has come; a result or
            // a failure stops it sooner.
            new Handler().postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 2000);

        });
        // Retry hides the error view and shows the spinner before requesting again.
        homeRetry.setOnClickListener(view ->  {errorView.setVisibility(View.GONE);
                    rl_pbar.setVisibility(View.VISIBLE);

                    requestData();}
                );
        LiveEventBus.get("EVENT_UPDATE_HOME_TAB", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {

                // Unboxes the Integer, so values are compared; events for other tabs are ignored.
                if (index == mIndex) {
                    long curTime = System.currentTimeMillis();
                    // only reload once the minimum interval since the last load has passed
                    if ((curTime - deltaTime) > AppConstant.homeTabMinuteTime) {
                        deltaTime = System.currentTimeMillis();
                        swipeRefreshLayout.setRefreshing(true);
                        requestData();
                    }
                }
            }
        });
        mList = new ArrayList<>();

        multipleItemAdapter = new QuickLayoutAdapter(getLifecycleActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
        recyclerView.setLayoutManager(layoutManager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item supplies its own span size.
                return mList.get(position).getSpanSize();
            }
        });
        // The full-page spinner is hidden; loads started here show the refresh indicator instead.
        rl_pbar.setVisibility(View.GONE);
        // The default page at index 0 gets no posted index from MHomeFragment, so it loads here.
        // Stamping deltaTime keeps a matching event that arrives within homeTabMinuteTime from
        // loading it again.
        if (isSingle) {
            deltaTime = System.currentTimeMillis();
            swipeRefreshLayout.setRefreshing(true);
            requestData();
        }
    }

    /**
     * The answer arrives in onHomeTabCompleted or onDataFail.
     */
    public void requestData() {
        LogUtils.d("GEventManger", "request: --- " + strTabCode);
        mPresenter.syncHomeTabData(strTabCode);
    }

    @Override
    public void attachView() {

    }



    @Override
    public void onHomeDataCompleted(MResponse<DHomeHeaderData> response, int gender) {

    }

    @Override
    public void onHomeTabCompleted(MResponse<DHomeTabData> model) {
        // Clears every loading and error indicator before the list is filled.
        swipeRefreshLayout.setRefreshing(false);
        errorView.setVisibility(View.GONE);
        rl_pbar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        createLayoutData(model.getData(), mList, multipleItemAdapter);
        LogUtils.d("GEventManger", "Store Completed  " + strTabCode);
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
        // Only code 0 changes this page. Other codes are ignored here.
        if (code == 0) {
            swipeRefreshLayout.setRefreshing(false);
            errorView.setVisibility(View.VISIBLE);
            rl_pbar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onDataSuccess() {
        // Only stops the refresh indicator; list content changes only in onHomeTabCompleted.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Rebuilds items in place: clears it, adds one item per module in order, then adds an empty
     * item at the end, so 3 modules give 4 items. With no modules the list stays empty and the
     * error view is shown. The adapter is attached to the RecyclerView only here, so the list
     * stays blank until the first non-empty result.
     */
    private void createLayoutData(DHomeTabData tabData, List<DMultiItem> items, QuickLayoutAdapter adapter) {
        items.clear();
        if (tabData.getModules().size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            rl_pbar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        for (DHomeLayoutBean layoutBean : tabData.getModules()) {
            DHomeLayoutMultiItem homeLayoutMultipleItem = new DHomeLayoutMultiItem();
            homeLayoutMultipleItem.setModule(layoutBean);
            items.add(homeLayoutMultipleItem);

        }
        // Trailing item with no module set, added after every module.
        items.add(new DHomeLayoutMultiItem());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }


}
