/*
 * Links StoreItemFragment's view fields to the views in the inflated layout, failing with the
 * field name when an id is missing or has another class. unbind nulls those fields and throws if
 * it is called a second time.
 */
package com.evnetia.beenovel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class StoreItemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated call is detected.
   */
  private StoreItemFragment target;

  public StoreItemFragment_ViewBinding(StoreItemFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'recyclerView'", RecyclerView.class);
    target.rl_pbar = Utils.findRequiredViewAsType(source, R.id.rl_pbar, "field 'rl_pbar'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", RelativeLayout.class);
    target.homeRetry = Utils.findRequiredViewAsType(source, R.id.btn_home_retry, "field 'homeRetry'", Button.class);
  }

  @Override
  public void unbind() {
    StoreItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that are being destroyed.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.rl_pbar = null;
    target.errorView = null;
    target.homeRetry = null;
  }
}
