package com.evnetia.beenovel.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.view.recyclerview.RefreshRecyclerView;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

import javax.inject.Inject;

/**
 * A fragment that is one paged list, with its injected presenter attached to it while its view
 * lives: mRecyclerView (bound by MBaseRVFragment_ViewBinding), its adapter, and start, the next
 * page to ask for.
 */
public abstract class MBaseRVFragment<T1 extends BaseUIContract.BasePresenter, T2> extends MBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        RecyclerArrayAdapter.OnItemClickListener {

    @Inject
    protected T1 mPresenter;

    protected RefreshRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T2> mAdapter;
    protected int start = 1;

    @Override
    public void attachView() {
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroyView();
    }

    /**
     * Makes the adapter from clazz; see RefreshRecyclerView.setUp for the flags.
     */
    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T2>> clazz, boolean refreshable, boolean loadMore, boolean shelfEmpty) {
        mAdapter = mRecyclerView.setUp(clazz, this, refreshable, loadMore, shelfEmpty);
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
    }

    protected void loaddingError() {
        mAdapter.pauseMore();
        mRecyclerView.showError();
    }
}
