/*
 * Shows a paged list of books for one category, taking the category name and id from the launching
 * intent's extras. Pages come from the injected presenter, and its callbacks append books to the
 * adapter and track which page was last requested. Tapping a book opens its detail screen. The
 * presenter is attached in initView and detached in onDestroy.
 */
package com.evnetia.beenovel.ui.activity;

import android.os.Bundle;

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

public class MHomeMoreActivity extends MBaseRVActivity<DSubCategoryBean> implements TagsListContract.View {

  @Inject
  TagsListPresenter mPresenter;

  private String strCateName;
  /**
   * Stored by initToolBar and read again by initModelData, so initModelData depends on initToolBar
   * having run first.
   */
  Bundle extras;
  private String id = "";
  /**
   * Highest page number already requested; together with the inherited start counter it keeps
   * load-more from asking for the same page twice.
   */
  int lastPage = 0;


  @Override
  public void setupComponent(AppComponent appComponent) {
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_home_more;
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

    // Loads page 1 as soon as the adapter is ready.
    onRefresh();
  }


  @Override
  public void onRefresh() {
    super.onRefresh();
    mPresenter.getMoreList(id, 0,1);
  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    // After page 1 arrives, start is 2 and lastPage is 0, so page 2 is requested and lastPage
    // becomes 2. A second load-more before that reply sees 2 > 2 fail and stops load-more instead.
    if (start > lastPage) {
      mPresenter.getMoreList(id, 0, start);
      lastPage = start;
    } else {
      mAdapter.stopMore();
    }
  }

  @Override
  public void onItemClick(int position) {
    BookDetailActivity.startActivity(this,""+mAdapter.getItem(position).getBookId());
  }


  @Override
  public void onShowTagsListFinish(MResponse<Object> data, boolean isRefresh) {
  }

  @Override
  public void onShowMoreListFinish(MResponse<DHomeMoreBean> data, boolean isRefresh) {
    // A refresh resets the counters, so once start++ runs the next load-more asks for page 2.
    if (isRefresh) {
      mAdapter.clear();
      start = 1;
      lastPage = 0;
    }
    mAdapter.addAll(data.getData().getBooks());
    start++;
    // A reply with fewer than 15 books ends load-more.
    if (data.getData().getBooks().size() < 15) {
      mAdapter.stopMore();
    }
  }

  @Override
  public void onDataFail(int code) {
    // The refresh spinner is stopped on failure as well as on success, and the page that failed
    // may be asked for again.
    lastPage = start - 1;
    mRecyclerView.setRefreshing(false);
    loaddingError();
  }



  @Override
  public void onDataSuccess() {
    mRecyclerView.setRefreshing(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detach();
    }
  }

}
