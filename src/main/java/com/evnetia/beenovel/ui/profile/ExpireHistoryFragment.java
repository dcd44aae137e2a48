/*
 * Pages through the expiry history with OrderHistoryPresenter. A refresh requests page 1, and
 * onShowExpireFinish appends each answer and advances the base class's start counter. onLoadMore
 * requests page start only while start is above lastPage. A failure sets lastPage back by one so
 * that the same page can be requested again.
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
import com.evnetia.beenovel.ui.adapter.ExpireHistoryAdapter;

import java.util.List;

import javax.inject.Inject;

public class ExpireHistoryFragment extends MBaseRVFragment<OrderHistoryPresenter, DRechargeListBean> implements OrderHistoryContract.View{

    @Inject
    OrderHistoryPresenter mPresenter;

    /**
     * Highest page already requested; it blocks duplicate load-more requests for the same page.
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
        initAdapter(ExpireHistoryAdapter.class, true, true, false);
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
        mPresenter.getExpire_list(1,true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // With start 3 and lastPage 2, page 3 is requested and lastPage becomes 3; if it fails,
        // lastPage drops back to 2 and the next scroll asks again.
        if(start>lastPage) {
            mPresenter.getExpire_list(start, false);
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

    }

    @Override
    public void onShowExpireFinish(List<DRechargeListBean> data, boolean isRefresh) {
        // A null answer still ends the refresh indicator but changes neither the rows nor the page
        // counter.
        if (data == null) {
            mRecyclerView.setRefreshing(false);
            return;
        }
        // Only a refresh answer clears the old rows and restarts counting, which leaves start at 2
        // after the increment below.
        if(isRefresh){
            start = 1;
            lastPage = 0;
            mAdapter.clear();
            mRecyclerView.setRefreshing(false);
        }
        mAdapter.addAll(data);
        start++;
        mAdapter.notifyDataSetChanged();

        // Fewer than 15 rows ends paging; a full page of 15 leaves load-more on.
        if(data.size() < 15){
            mAdapter.stopMore();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_list;
    }

}
