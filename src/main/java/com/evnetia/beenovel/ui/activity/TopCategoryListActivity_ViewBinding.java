/*
 * Binds the category activity's four view fields from a layout root, and clears them again on
 * unbind.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class TopCategoryListActivity_ViewBinding implements Unbinder {
  private TopCategoryListActivity target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; ButterKnife's
   * findRequiredViewAsType throws if the id is absent from the layout, naming the field from the
   * description string.
   */
  public TopCategoryListActivity_ViewBinding(TopCategoryListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nsv_container = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsv_container'", NestedScrollView.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.mRvMaleCategory = Utils.findRequiredViewAsType(source, R.id.mRvMaleCategory, "field 'mRvMaleCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing the views makes a second
    // unbind throw rather than silently do nothing.
    TopCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.nsv_container = null;
    target.rl_error_view = null;
    target.mRvMaleCategory = null;
  }
}
