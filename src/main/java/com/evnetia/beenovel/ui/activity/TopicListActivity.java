/*
 * Shows the books of one topic, with a cover row on top, in the paging recycler view from
 * MBaseRVActivity. The topic's name and id come from the intent extras in initToolBar. onRefresh
 * and the first load-more both request the whole topic by that id, and each reply in
 * onShowTopicFinish replaces what the adapter holds. start and lastPage together let load-more
 * through only once after each reply. onDataSuccess and onDataFail show or hide the error view and
 * end the refresh spinner.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import com.evnetia.beenovel.ui.adapter.TopicListAdapter;

import java.util.List;

import javax.inject.Inject;

public class TopicListActivity extends MBaseRVActivity<DSubCategoryBean> implements HomeCompleteContract.View {

  @Inject
  TopCompletePresenter mPresenter;

  private String topicName = "";

  /**
   * Read from the "category_id" extra in initToolBar and sent by onRefresh, so initToolBar has to
   * run before initView calls onRefresh, or else the empty default is sent.
   */
  private String id = "";

  @BindView(R.id.rl_error_view)
  RelativeLayout rl_error_view;


  //当前请求的页码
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
    return R.layout.activity_topic_list;
  }

  @Override
  public void initToolBar() {
    topicName = getIntent().getExtras().getString("name");
    id = getIntent().getExtras().getString("category_id");
    setupToobar(topicName);
  }

  @Override
  public void initModelData() {
  }

  @Override
  public void initView() {
    mPresenter.attach(this);
    initAdapter(TopicListAdapter.class, true, true, false);
    onRefresh();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    mPresenter.getTopicList(id);
  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    // Same guard as the free-limited list. A reply sets lastPage to start, so load-more after it
    // turns into stopMore.
    if (start > lastPage) {
      mPresenter.getTopicList(id);
      lastPage = start;
    } else { //相当于没有获取到数据  那么在停止加载
      mAdapter.stopMore();
    }
  }

  @Override
  public void onItemClick(int position) {
    BookDetailActivity.startActivity(TopicListActivity.this, mAdapter.getItem(position).getBookId() + "");
  }

  @Override
  public void onDataFail(int code) {
    // Shows the error view but leaves any rows already in the adapter.
    rl_error_view.setVisibility(View.VISIBLE);
    mRecyclerView.setRefreshing(false);
  }

  @Override
  public void onDataSuccess() {
    mRecyclerView.setRefreshing(false);
    rl_error_view.setVisibility(View.GONE);
  }


  @Override
  public void onShowTopicFinish(MResponse<DTopicList> topicList) {
    List<DSubCategoryBean> list = topicList.getData().getBooks();

    // header item carrying the topic cover
    DSubCategoryBean topBean = new DSubCategoryBean();
    topBean.setBookId(-100L);
    topBean.setCover(topicList.getData().getListCover());
    // list is the same object that getBooks returns, so the size check further down also counts
    // this header row.
    list.add(0, topBean);

    // Each reply is the whole topic: it replaces what the adapter holds, and the request takes no
    // page, so load-more has no other page to ask for.
    mAdapter.clear();
    mAdapter.addAll(list);
    start += 1;
    lastPage = start;
    // With 30 books the list holds 31 rows and the check below sees 30, which ends paging; 50 or
    // more books leave load-more on.
    mAdapter.notifyDataSetChanged();
    // Fewer than 50 books ends paging; the cover row added above is not a book.
    if (topicList.getData().getBooks().size() - 1 < 50)
      mAdapter.stopMore();

  }

  @Override
  public void onShowWanBenFinish(MResponse<List<DSubCategoryBean>> books,int page,boolean isRefresh) {

  }

  @Override
  public void onShowCategoryList(MResponse<DFeaturedBaseBean> books,int gender, boolean isRefresh) {

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detach();
    }
  }
}
