package com.evnetia.beenovel.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * The list of the list screens: a RecyclerView under pull-to-refresh, with an empty view while the
 * list has no rows and is not refreshing, an error view (a tap retries) and a tip line on top.
 */
public class RefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private final ViewGroup mEmptyView;
    private final View mErrorView;
    private final TextView mTipView;
    private RecyclerView.Adapter<?> mAdapter;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private boolean mError;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_refresh_recycler, this);
        mSwipe = findViewById(R.id.rv_swipe);
        mRecycler = findViewById(R.id.rv_list);
        mEmptyView = findViewById(R.id.rv_empty);
        mErrorView = findViewById(R.id.rv_error);
        mTipView = findViewById(R.id.rv_tip);
        mSwipe.setEnabled(false);
        mSwipe.setOnChildScrollUpCallback((parent, child) -> mRecycler.canScrollVertically(-1));
        mErrorView.setOnClickListener(v -> {
            if (mRefreshListener != null) {
                setRefreshing(true);
                mRefreshListener.onRefresh();
            }
        });
    }

    /**
     * Sets the list up for a screen: an adapter made from clazz with the screen's context, a
     * vertical list with dividers, pull-to-refresh when refreshable, the load-more footer when
     * loadMore, row taps, and the shelf's empty view when shelfEmpty.
     */
    public <T, H extends SwipeRefreshLayout.OnRefreshListener & RecyclerArrayAdapter.OnLoadMoreListener & RecyclerArrayAdapter.OnItemClickListener>
    RecyclerArrayAdapter<T> setUp(Class<? extends RecyclerArrayAdapter<T>> clazz, H host, boolean refreshable, boolean loadMore, boolean shelfEmpty) {
        RecyclerArrayAdapter<T> adapter;
        try {
            adapter = clazz.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz + " has no (Context) constructor", e);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        if (shelfEmpty) {
            setEmptyView(R.layout.view_shelf_empty);
        }
        if (refreshable) {
            mRefreshListener = host;
            mSwipe.setOnRefreshListener(host);
            mSwipe.setEnabled(true);
        }
        if (loadMore) {
            adapter.setMore(host);
        }
        adapter.setOnItemClickListener(host);
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mError = false;
                updateViews();
            }
        });
        updateViews();
        return adapter;
    }

    private void setEmptyView(@LayoutRes int layout) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private void updateViews() {
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        mErrorView.setVisibility(mError && empty ? VISIBLE : GONE);
        mEmptyView.setVisibility(!mError && empty && !mSwipe.isRefreshing() ? VISIBLE : GONE);
    }

    /**
     * A refresh that starts takes the error view away while it asks.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mError = false;
        }
        mSwipe.setRefreshing(refreshing);
        updateViews();
    }

    /**
     * Stops the spinner; a list with no rows shows the error view.
     */
    public void showError() {
        mError = true;
        setRefreshing(false);
    }

    public void removeAllItemDecoration() {
        while (mRecycler.getItemDecorationCount() > 0) {
            mRecycler.removeItemDecorationAt(0);
        }
    }

    public void setTipViewText(String text) {
        mTipView.setText(text);
        mTipView.setVisibility(VISIBLE);
    }

    public void hideTipView(long delayMillis) {
        mTipView.postDelayed(() -> mTipView.setVisibility(GONE), delayMillis);
    }

    public void showTipViewAndDelayClose(String text) {
        setTipViewText(text);
        hideTipView(2200);
    }
}
