/*
 * Shows the reader's recharge orders as a paged list with pull-to-refresh and load-more. initView
 * sets up the adapter and asks for page 1. Each non-null page from OrderHistoryPresenter arrives
 * in onShowBuyOrderFinish, which appends it and moves the next page number on. lastPage records
 * the highest page requested so onLoadMore asks for each page once. A page shorter than 15 ends
 * loading, and a failure rolls lastPage back so the same page is asked for again.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.bean.DConsumeListBean;
import com.evnetia.beenovel.bean.DRechargeListBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.OrderHistoryContract;
import com.evnetia.beenovel.network.presenter.OrderHistoryPresenter;
import com.evnetia.beenovel.ui.adapter.OrderHistoryAdapter;

import java.util.List;

import javax.inject.Inject;

public class RechargeHistoryFragment extends MBaseRVFragment<OrderHistoryPresenter, DRechargeListBean> implements OrderHistoryContract.View {
    /**
     * Filled by setupComponent and attached in initObjectData; it is the presenter that gets every
     * list request.
     */
    @Inject OrderHistoryPresenter mPresenter;

    @Override
    public void initObjectData() {
        mPresenter.attach(this);
    }

    /**
     * This presenter hides the base class's one, so it is detached here: an answer after the view
     * is gone then finds no view.
     */
    @Override
    public void onDestroyView() {
        mPresenter.detach();
        super.onDestroyView();
    }

    @Override
    public void initView() {
        // The adapter must exist before onRefresh, because a response adds to it.
        initAdapter(OrderHistoryAdapter.class, true, true, false);
        onRefresh();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Example: page 2 was requested (start 2, lastPage 2) and fails, so lastPage becomes 1 and the
     * next onLoadMore sees 2 > 1 and sends page 2 again.
     */
    @Override
    public void onDataFail(int code) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        loaddingError();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recharge_history;
    }

    /**
     * Always asks for page 1 with the refresh flag; start and lastPage are reset only when that
     * answer arrives.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getRecharge_list(1, true);
    }

    /**
     * Highest page already requested, or 0 after a refresh. onDataFail sets it to one below start.
     */
    int lastPage = 0;

    /**
     * Example: after a refresh, start is 2 and lastPage 0, so page 2 is requested and lastPage
     * becomes 2. Another load-more before the answer sees 2 > 2 fail and stops loading instead of
     * sending a duplicate.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (start > lastPage) {
            mPresenter.getRecharge_list(start, false);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowBuyOrderFinish(List<DRechargeListBean> beans, boolean isRefresh) {
        // A null list changes neither the items nor the paging state; it only ends the refresh
        // spinner.
        if (beans != null) {
            if (isRefresh) {
                // A refresh answer replaces the list: paging restarts, so the increment below
                // leaves start at 2.
                this.start = 1;
                lastPage = 0;
                mAdapter.clear();
                mRecyclerView.setRefreshing(false);
            }
            mAdapter.addAll(beans);
            start++;
            mAdapter.notifyDataSetChanged();
            // A page of fewer than 15 items is taken to be the last. Example: a 10-item page stops
            // further loading, while a full 15-item page leaves load-more on.
            if (beans.size() < 15) {
                mAdapter.stopMore();
            }
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onShowExpireFinish(List<DRechargeListBean> beans, boolean isRefresh) {

    }

    @Override
    public void onShowConsumeFinish(List<DConsumeListBean> beans, boolean isRefresh) {

    }
}
