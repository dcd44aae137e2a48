/*
 * Lists the user's consumption history in pages through OrderHistoryPresenter. initView sets up
 * the adapter and triggers a refresh that asks for page 1. Each answer arrives in
 * onShowConsumeFinish, which appends the rows and advances the page counter start kept by the base
 * class, while onLoadMore asks for the next page. lastPage records the highest page already asked
 * for, so each page is requested once unless a failure rolls it back.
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
import com.evnetia.beenovel.ui.adapter.ConsumeHistoryAdapter;

import java.util.List;

import javax.inject.Inject;

public class ConsumeHistoryFragment extends MBaseRVFragment<OrderHistoryPresenter, DConsumeListBean>
      implements OrderHistoryContract.View{

    @Inject
    OrderHistoryPresenter mPresenter;

    /**
     * Highest page requested so far; 0 means none since the last refresh answer.
     */
    int lastPage = 0;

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
    public void onItemClick(int position) {

    }

    @Override
    public void initView() {
        initAdapter(ConsumeHistoryAdapter.class, true, true, false);
        onRefresh();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onDataFail(int errorCode) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        loaddingError();

    }

    //完成请求，关闭相关标志
    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getConsume_list(1,true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after page 1, start is 2 and lastPage is 0, so page 2 is requested and lastPage
        // becomes 2; a second scroll before that answer finds 2 > 2 false and stops the footer
        // instead of asking twice.
        if(start>lastPage) {
            mPresenter.getConsume_list(start, false);
            lastPage = start;
        }else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowBuyOrderFinish(List<DRechargeListBean> data, boolean isRefresh) {

    }

    @Override
    public void onShowConsumeFinish(List<DConsumeListBean> data, boolean isRefresh) {

        if (data == null) return;
        // A refresh answer resets paging, so start stands at 2 after the increment below.
        if(isRefresh){
            start = 1;
            lastPage = 0;
            mAdapter.clear();
            mRecyclerView.setRefreshing(false);
        }
        mAdapter.addAll(data);
        start++;

        // A page shorter than 15 rows is taken as the last one.
        if(data.size() < 15){
            mAdapter.stopMore();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_list;
    }

    @Override
    public void onShowExpireFinish(List<DRechargeListBean> data, boolean isRefresh) {

    }
}
