/*
 * Lists books of one kind, chosen by the "type" extra, in the paging recycler view from
 * MBaseRVActivity, with a countdown above the list. onRefresh and onLoadMore read the stored store
 * gender and ask the presenter for one page, from getTopFeatured or getXianMianList depending on
 * the type. The presenter returns pages through onShowCategoryList and the screen state through
 * onDataSuccess or onDataFail. start and lastPage together decide which page is asked for next,
 * and they stop a second request for a page that has not come back yet.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evnetia.beenovel.ui.adapter.SubCategoryAdapter;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.countdownview.CountdownView;

import java.util.List;

import javax.inject.Inject;

public class TopFreeLimitedActivity extends MBaseRVActivity<DSubCategoryBean> implements HomeCompleteContract.View {
  @BindView(R.id.ll_progressbar)
  RelativeLayout ll_progressbar;

  @BindView(R.id.rl_error_view)
  RelativeLayout rl_error_view;

  @BindView(R.id.ll_container_free)
  LinearLayout ll_container_free;

  @BindView(R.id.txt_free)
  TextView txt_free;

  @BindView(R.id.count_down_view)
  CountdownView count_down_view;

  @Inject
  TopCompletePresenter mPresenter;

  //当前请求的页码
  int lastPage = 0;
  /**
   * Set from the "type" extra in initModelData; onRefresh and onLoadMore compare it
   * case-insensitively with two fixed values, and a type matching neither sends no request.
   */
  String strType = "";

  @Override
  public void setupComponent(AppComponent appComponent) {
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_free_limited;
  }

  @Override
  public void initToolBar() {
    setupToobar(getIntent().getExtras().getString("title"));
  }

  @Override
  public void initModelData() {
    strType = getIntent().getExtras().getString("type");
  }

  @Override
  public void initView() {
    mPresenter.attach(this);

    initAdapter(SubCategoryAdapter.class, true, true, false);

    // The progress view stays visible until onDataSuccess or onDataFail hides it.
    ll_progressbar.setVisibility(View.VISIBLE);

    onRefresh();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();

    int gender = SharedPrefUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
    if (strType.equalsIgnoreCase("jingxuan")) {
      mPresenter.getTopFeatured(gender,1);
    } else if (strType.equalsIgnoreCase("xianmian")) {
      mPresenter.getXianMianList( gender,1);
    }
  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    // After a refresh reply start is 2 and lastPage 0, so page 2 is requested and lastPage becomes
    // 2; that reply raises start to 3, which lets page 3 through next time. If load-more fires
    // again before the reply, start still equals lastPage, and the list stops loading instead of
    // asking for page 2 twice.
    if (start > lastPage) {
      int gender = SharedPrefUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
      if (strType.equalsIgnoreCase("jingxuan")) {
        mPresenter.getTopFeatured(gender,start);
      } else if (strType.equalsIgnoreCase("xianmian")) {
        mPresenter.getXianMianList( gender,start);
      }
      lastPage = start;
    } else { //相当于没有获取到数据  那么在停止加载
      mAdapter.stopMore();
    }
  }

  @Override
  public void onItemClick(int position) {
    // The numeric book id is turned into a string by concatenation, the form
    // BookDetailActivity.startActivity takes here.
    BookDetailActivity.startActivity(TopFreeLimitedActivity.this, mAdapter.getItem(position).getBookId() + "");
  }


  @Override
  public void onDataFail(int code) {
    mRecyclerView.setRefreshing(false);
    rl_error_view.setVisibility(View.VISIBLE);
    ll_container_free.setVisibility(View.GONE);
    ll_progressbar.setVisibility(View.GONE);
  }

  @Override
  public void onDataSuccess() {
    mRecyclerView.setRefreshing(false);
    rl_error_view.setVisibility(View.GONE);
    ll_container_free.setVisibility(View.VISIBLE);
    ll_progressbar.setVisibility(View.GONE);
  }

  @Override
  public void onShowTopicFinish(MResponse<DTopicList> books) {

  }

  @Override
  public void onShowWanBenFinish(MResponse<List<DSubCategoryBean>> books, int page, boolean isRefresh) {

  }

  @Override
  public void onShowCategoryList(MResponse<DFeaturedBaseBean> books, int gender, boolean isRefresh) {
    List<DSubCategoryBean> list = books.getData().getBooks();
    // A refresh reply resets paging: the adapter is emptied, start is set to 1 and lastPage to 0,
    // so the increment below leaves start at 2.
    if (isRefresh) {
      mAdapter.clear();
      start = 1;
      lastPage = 0;
      // Anything thrown while working out or showing the countdown is only printed, and the books
      // below are still added.
      try {
        // Milliseconds left until the expiry time; an expiry one hour ahead gives 3,600,000 and
        // starts the countdown, while a past expiry hides both the countdown and its label.
        long remainTime = books.getData().getExpireTimestamp() - System.currentTimeMillis();
        if (remainTime > 0) {
          count_down_view.start(remainTime);
          count_down_view.setVisibility(View.VISIBLE);
          txt_free.setVisibility(View.VISIBLE);
        } else {
          count_down_view.setVisibility(View.GONE);
          txt_free.setVisibility(View.GONE);
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    mAdapter.addAll(list);
    start += 1;
    // A page shorter than 15 books, for example 12, is taken as the last one and ends load-more.
    if (list.size() < 15)
      mAdapter.stopMore();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detach();
    }
  }
}
