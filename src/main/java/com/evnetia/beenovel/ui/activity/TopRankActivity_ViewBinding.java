/*
 * Binds TopRankActivity's pager, tabs, progress view and error view from a layout root, and nulls
 * all four on unbind.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;

public class TopRankActivity_ViewBinding implements Unbinder {
  private TopRankActivity target;

  public TopRankActivity_ViewBinding(TopRankActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id, so all four ids must be present in
    // the bound layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind call throw.
    TopRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
  }
}
