/*
 * Shows a paged list of books for a code passed in the Intent, loading pages through
 * BookListPresenter and opening a book's detail screen when an item is tapped. Dagger injects the
 * presenter, initToolBar reads the title and code extras, initModelData attaches this view, and
 * initView sets up the adapter and calls onRefresh to ask for page 1. The presenter answers
 * through onShowListFinish, onDataFail and onDataSuccess. The inherited start counter holds the
 * next page to request and lastPage holds the last page asked for; onLoadMore requests only when
 * start is past lastPage.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.BookListContract;
import com.evnetia.beenovel.network.presenter.BookListPresenter;
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;

import javax.inject.Inject;

public class BookListActivity extends MBaseRVActivity<DSubCategoryBean> implements BookListContract.View {

    @Inject
    BookListPresenter mPresenter;
    String strCode;

    /**
     * Both extras are read back in initToolBar, whose getExtras() call would return null for an
     * Intent started without them.
     */
    public static void startActivity(Context context, String title, String code) {
        context.startActivity(new Intent(context, BookListActivity.class)
                .putExtra("title", title)
                .putExtra("code", code));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
       return R.layout.activity_book_list;
    }

    @Override
    public void initToolBar() {
        String title = getIntent().getExtras().getString("title");
         // strCode is set only here, and every page request passes it to the presenter.
         strCode = getIntent().getExtras().getString("code");
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back);
    }

    @Override
    public void initModelData() {
         this.mPresenter.attach(this);
    }

    @Override
    public void initView() {
        this.initAdapter(SubCategoryAdapter.class, true, true, false);
        this.mRecyclerView.removeAllItemDecoration();
        // Loads page 1 as soon as the adapter is ready.
        this.onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always asks for page 1 and leaves start and lastPage alone until the response
        // arrives.
        this.mPresenter.getNormalList(strCode, 1);
    }

    @Override
    public void onShowListFinish(DHomeMoreBean bean, boolean isRefresh) {
        // Example: after a refresh response start is reset to 1, then raised to 2 below, and
        // lastPage is 0, so the next onLoadMore asks for page 2.
        if (isRefresh) {
            this.mAdapter.clear();
            this.start = 1;
            this.lastPage = 0;
        }
        // The title from the response replaces the one passed in the Intent.
        this.toolbar.setTitle(bean.getTitle());
        this.mAdapter.addAll(bean.getBooks());
        this.start = this.start + 1;
        this.mAdapter.notifyDataSetChanged();
        // A page with fewer than 15 books ends paging, so a final page of exactly 15 costs one
        // more request.
        if (bean.getBooks().size() < 15) {
            this.mAdapter.stopMore();
        }

    }

    int lastPage = 0;

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Example: after requesting page 2, lastPage is 2; a second onLoadMore before page 2
        // arrives sees start 2, which is not past 2, and stops more loading.
        if (this.start > this.lastPage) {
            this.mPresenter.getNormalList(strCode, this.start);
            this.lastPage = this.start;
        } else {
            this.mAdapter.stopMore();
        }
    }

    @Override
    public void onDataFail(int message) {
        // The page that failed may be asked for again.
        this.lastPage = this.start - 1;
        this.mRecyclerView.setRefreshing(false);
        this.loaddingError();
    }

    @Override
    public void onDataSuccess() {
        this.mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int pos) {
        // The book id is turned into a String by concatenation, because the detail screen takes
        // its id as a String.
        BookDetailActivity.startActivity(this, mAdapter.getItem(pos).getBookId()+"");
    }


    @Override
    protected void onDestroy() {

        // The presenter is null when injection did not run.
        if (this.mPresenter != null) {
            this.mPresenter.detach();
        }
        super.onDestroy();
    }
}
