/*
 * Shows a paged list of books for one category or tag, fetched through an injected presenter;
 * tapping a row opens that book's detail screen. initModelData reads the extras that initToolBar
 * stored, so it relies on initToolBar having run first. A refresh asks for page 1. Each loaded
 * page advances start, and lastPage stops the same page from being requested twice. A short page
 * ends further loading.
 */
package com.evnetia.beenovel.ui.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.TagsListContract;
import com.evnetia.beenovel.network.presenter.TagsListPresenter;
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;

import javax.inject.Inject;

public class MTagsListActivity extends MBaseRVActivity<DSubCategoryBean> implements TagsListContract.View {

    Bundle extras;
    private String strCateName;
    private String id = "";

    /**
     * Highest page number already requested by load-more; 0 means none yet.
     */
    int lastPage = 0;



    @Inject
    TagsListPresenter mPresenter;

    @Override


    public void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.m_activity_sub_category_detail;
    }

    @Override
    public void initToolBar() {
        extras = getIntent().getExtras();
        strCateName = extras.getString("name");
        setupToobar(strCateName);
    }

    @Override
    public void initModelData() {
        id = extras.getString("category_id");
    }

    @Override
    public void initView() {
        mPresenter.attach(this);

        initAdapter(SubCategoryAdapter.class, true, true, false);

        mRecyclerView.removeAllItemDecoration();

        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTagsList(id, 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Example: after page 1 loads, start is 2 and lastPage is 0, so page 2 is requested and
        // lastPage becomes 2. A second scroll before that page arrives sees 2 > 2 as false and
        // only stops the loading indicator.
        if(start > lastPage) {
            mPresenter.getTagsList(id,start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }

    }

    @Override
    public void onItemClick(int position) {
        BookDetailActivity.startActivity(this, mAdapter.getItem(position).getBookId() + "");
    }

    @Override
    public void onDataFail(int code) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        mRecyclerView.setRefreshing(false);
        loaddingError();
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Serialises the untyped result back to JSON and parses it as MResponse<DHomeMoreBean>, so tag
     * results go through the same list handling as other results.
     */
    @Override
    public void onShowTagsListFinish(MResponse<Object> result, boolean isClear) {
        // the tag's answer comes untyped: read it as the list it is
        onShowMoreListFinish(new Gson().fromJson(new Gson().toJson(result), new TypeToken<MResponse<DHomeMoreBean>>() {}.getType()), isClear);
    }

    @Override
    public void onShowMoreListFinish(MResponse<DHomeMoreBean> result, boolean isClear) {
        // Clearing restarts paging: start is set to 1 here and raised to 2 below, ready for the
        // next load-more.
        if (isClear) {
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }

        mAdapter.addAll(result.getData().getBooks());
        start ++;

        mAdapter.notifyDataSetChanged();
        // A page with fewer than 15 books is treated as the last one, so load-more is switched
        // off.
        if (result.getData().getBooks().size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only when injection actually set the presenter.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
