package com.evnetia.beenovel.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.view.recyclerview.RefreshRecyclerView;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * A screen that is one paged list: mRecyclerView (bound by MBaseRVActivity_ViewBinding), its
 * adapter, and start, the next page to ask for.
 */
public abstract class MBaseRVActivity<T> extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    protected RefreshRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;
    protected int start = 1;

    /**
     * Makes the adapter from clazz; see RefreshRecyclerView.setUp for the flags.
     */
    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T>> clazz, boolean refreshable, boolean loadMore, boolean shelfEmpty) {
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
