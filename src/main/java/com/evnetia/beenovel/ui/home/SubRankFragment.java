/*
 * Shows a list of DSubCategoryBean items for the id passed to newInstance, using the recycler
 * setup from MBaseRVFragment. A refresh requests page 1. Load-more requests page start only while
 * start is above lastPage, the last page it asked for, and otherwise stops loading more. Each
 * response replaces the list, and tapping an item opens that book's detail screen.
 */
package com.evnetia.beenovel.ui.home;

import android.os.Bundle;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.SubRankContract;
import com.evnetia.beenovel.network.presenter.SubRankPresenter;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;
import com.evnetia.beenovel.utils.ReaderUtils;

import java.util.List;

/**
 * <子分类列表>
 */

public class SubRankFragment extends MBaseRVFragment<SubRankPresenter, DSubCategoryBean>
        implements SubRankContract.View {

    /**
     * Category id from the arguments; sent with every rank request.
     */
    private String id;

    // 设置记录当前页的变量
    int lastPage = 0;


    /**
     * Stores the id under _id, where initObjectData reads it back.
     */
    public static SubRankFragment newInstance(String id) {
        SubRankFragment fragment = new SubRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nativead_common_recyclerview;
    }

    @Override
    public void initObjectData() {
        id = getArguments().getString("_id");
    }

    @Override
    public void initView() {
        initAdapter(SubCategoryAdapter.class, true, true, false);
        // start is the page load-more would ask for next; the refresh below asks for page 1
        // regardless.
        start = 1;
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
     * 显示分类列表
     */
    @Override
    public void onShowRankList(MResponse<List<DSubCategoryBean>> response, boolean isRefresh) {
        // Each response replaces the list and leaves start at 2 (set to 1, then incremented). A
        // response with fewer than 15 items, for example 12, stops load-more.
        List<DSubCategoryBean> data = response.getData();
        start = 1;

        mAdapter.clear();
        mAdapter.addAll(data);
        start += 1;
        mAdapter.notifyDataSetChanged();

        if (data.size() < 15)
            mAdapter.stopMore();
    }

    @Override
    public void onDataFail(int code) {
        loaddingError();
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // Concatenating with an empty string turns getBookId's value into a String.
        String bookId = "" + mAdapter.getItem(position).getBookId();
        BookDetailActivity.startActivity(activity, bookId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getRankList(id, ReaderUtils.getVersionName(), 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after the first response start is 2 and lastPage 0, so page 2 is requested and
        // lastPage becomes 2; the next call finds 2 not above 2 and stops loading more.
        if (start > lastPage) {
            mPresenter.getRankList(id, ReaderUtils.getVersionName(), start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

}
