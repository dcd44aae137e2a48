/*
 * Paged list of one category's books. initView loads page 1 at once, onLoadMore asks for later
 * pages by classId, and the presenter replies through onShowCategoryList, onDataSuccess or
 * onDataFail. start is the next page to ask for and lastPage the highest page already asked for,
 * so load-more asks for each page once unless it fails. A tap opens the book's detail page by its
 * id.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.SubCategoryContract;
import com.evnetia.beenovel.network.presenter.SubCategoryPresenter;
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * The books of one category, paged; a tap opens the book.
 */
public class SubCategoryActivity extends MBaseRVActivity<DSubCategoryBean> implements SubCategoryContract.View {

    @Inject
    SubCategoryPresenter mPresenter;

    /**
     * Read from the "id" extra; it is 0 when the screen was started without one.
     */
    private long classId;
    int lastPage = 0;

    /**
     * initToolBar reads the title extra and initModelData reads the id extra.
     */
    public static void startActivity(Context context, String title, long id, int gender) {
        context.startActivity(new Intent(context, SubCategoryActivity.class)
                .putExtra("title", title)
                .putExtra("id", id)
                .putExtra("gender", gender));
    }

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
        classId = getIntent().getLongExtra("id", 0);
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        initAdapter(SubCategoryAdapter.class, true, true, false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getSubCategoryList(classId, 1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A repeat load-more for a page that is still in flight calls stopMore instead of asking
        // for that page again.
        if (start > lastPage) {
            mPresenter.getSubCategoryList(classId, start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowCategoryList(MResponse<List<DSubCategoryBean>> data, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.clear();
            // A refresh reply resets paging. After start++ below, start is 2 and lastPage is 0, so
            // the next load-more asks for page 2.
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(data.getData());
        start++;
        // A null page, or one with fewer than 15 rows, is taken as the last.
        if (data.getData() == null || data.getData().size() < 15) {
            mAdapter.stopMore();
        }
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
        // A failure also ends the refreshing state, as a success does.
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
