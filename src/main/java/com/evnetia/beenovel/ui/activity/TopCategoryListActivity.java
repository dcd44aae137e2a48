/*
 * Shows the top-level book categories in a two-column grid that a presenter fills. initView
 * attaches the presenter and builds the adapter over mMaleCategoryList. It then asks for gender 1,
 * both at start and on every swipe refresh. The presenter answers with the categories through
 * onShowCategoryList, and through onDataSuccess or onDataFail to switch between the grid and the
 * error view and stop the spinner. Tapping a cell opens SubCategoryActivity with that category's
 * title, its id and the listener's gender, and onDestroy detaches the presenter.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.TopCateListContract;
import com.evnetia.beenovel.network.presenter.TopCateListPresenter;
import com.evnetia.beenovel.ui.adapter.TopCateListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopCategoryListActivity extends ParentActivity implements TopCateListContract.View {

  @BindView(R.id.mSwipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.nsv_container)
  NestedScrollView nsv_container;

  @BindView(R.id.rl_error_view)
  RelativeLayout rl_error_view;

  @Inject TopCateListPresenter mPresenter;

  @BindView(R.id.mRvMaleCategory)
  RecyclerView mRvMaleCategory;

  /**
   * Cleared and refilled in place by onShowCategoryList, so it stays the same list object that
   * initView hands to the adapter constructor.
   */
  private List<DCategoryBean> mMaleCategoryList = new ArrayList<>();

  private TopCateListAdapter mMaleCategoryListAdapter;

  @Override
  public void setupComponent(AppComponent appComponent) {
    // Injection fills mPresenter, so it has to have happened before initView, which calls
    // mPresenter.attach straight away.
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_top_category_list;
  }

  @Override
  public void initModelData() {

  }

  @Override
  public void initToolBar() {
    setupToobar(getResources().getString(R.string.categories_title));
  }

  @Override
  public void initView() {
    mPresenter.attach(this);

    mRvMaleCategory.setHasFixedSize(true);
    mRvMaleCategory.setLayoutManager(new GridLayoutManager(this, 2));
    mMaleCategoryListAdapter = new TopCateListAdapter(mContext, mMaleCategoryList, new UIClickListener(1));
    mRvMaleCategory.setAdapter(mMaleCategoryListAdapter);

    mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getCategoryList(1));

    // The spinner is switched on by hand for the first load, since no swipe started it;
    // onDataSuccess or onDataFail switches it off again.
    mSwipeRefreshLayout.setRefreshing(true);
    mPresenter.getCategoryList(1);
  }

  @Override
  public void onShowCategoryList(MResponse<List<DCategoryBean>> data, int gender) {
    // Each result replaces the whole list. The gender argument is ignored.
    mMaleCategoryList.clear();
    mMaleCategoryList.addAll(data.getData());
    mMaleCategoryListAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDataFail(int code) {
    rl_error_view.setVisibility(View.VISIBLE);
    nsv_container.setVisibility(View.GONE);
    mSwipeRefreshLayout.setRefreshing(false);
    handleDataFail(mContext, code);
  }

  @Override
  public void onDataSuccess() {
    rl_error_view.setVisibility(View.GONE);
    mSwipeRefreshLayout.setRefreshing(false);
    nsv_container.setVisibility(View.VISIBLE);
  }

  /**
   * Holds the gender fixed at construction, 1 in initView, so every tap passes that same value on
   * to SubCategoryActivity.
   */
  class UIClickListener implements OnRvItemClickListener<DCategoryBean> {
    private int gender;

    public UIClickListener(int gender) {
      this.gender = gender;
    }

    @Override
    public void onItemClick(View view, int position, DCategoryBean data) {
      SubCategoryActivity.startActivity(mContext, data.getTitle(), data.getId(), gender);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check keeps a destroy that comes before injection has set mPresenter from throwing.
    if (mPresenter != null) {
      mPresenter.detach();
    }
  }

}
