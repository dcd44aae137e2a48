/*
 * Pages are requested from TopCompletePresenter. A refresh always asks for page 1. A load-more
 * asks for page start only when it is past lastPage, which blocks a second request for the same
 * page. Each result advances start. A short page or a repeat load-more ends paging, and a failure
 * lowers lastPage so the page can be asked for again.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.bookFetured.DFeaturedBaseBean;
import com.evnetia.beenovel.bean.bookTopic.DTopicList;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.HomeCompleteContract;
import com.evnetia.beenovel.network.presenter.TopCompletePresenter;
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * The completed books for the store's gender, paged, with the "title" extra as title. Callbacks of
 * the shared contract that this screen does not use are left empty.
 */
public class CompleteBookActivity extends MBaseRVActivity<DSubCategoryBean> implements HomeCompleteContract.View {

    @Inject
    TopCompletePresenter mPresenter;

    /**
     * The last page requested by load-more; 0 means none since the last refresh.
     */
    int lastPage = 0;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.m_activity_sub_category_detail;
    }

    @Override
    public void initToolBar() {
        setupToobar(getIntent().getStringExtra("title"));
    }

    @Override
    public void initModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        initAdapter(SubCategoryAdapter.class, true, true, false);
        onRefresh();
    }

    private int gender() {
        return SharedPrefUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Always page 1; the result arrives with isRefresh set and resets the counters.
        mPresenter.getWanbenList(gender(), 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Example: after page 1 arrives, start is 2 and lastPage is 0. Load-more then requests
        // page 2 and sets lastPage to 2. A second load-more before page 2 arrives finds 2 not
        // greater than 2 and stops.
        if (start > lastPage) {
            mPresenter.getWanbenList(gender(), start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowWanBenFinish(MResponse<List<DSubCategoryBean>> data, int gender, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            // Set to 1 and then raised to 2 below, so the next load-more asks for page 2.
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(data.getData());
        // Raised even for a short page, so start always names the next page to fetch.
        start++;
        // Fewer than 15 items is taken as the last page.
        if (data.getData() == null || data.getData().size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowCategoryList(MResponse<DFeaturedBaseBean> data, int gender, boolean isRefresh) {
    }

    @Override
    public void onShowTopicFinish(MResponse<DTopicList> data) {
    }

    @Override
    public void onItemClick(int position) {
        BookDetailActivity.startActivity(this, mAdapter.getItem(position).getBookId() + "");
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDataFail(int code) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        mRecyclerView.setRefreshing(false);
        loaddingError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
