/*
 * Connects MHomeFragment's view fields to the views in the inflated layout and clears them again.
 * The constructor looks up each id in source and fails, naming the field, when the view is missing
 * or has another class. unbind nulls every field and may succeed only once per binding.
 */
package com.evnetia.beenovel.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;

public class MHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second call is detected.
   */
  private MHomeFragment target;

  public MHomeFragment_ViewBinding(MHomeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'mViewPager'", ViewPager.class);
    target.homeDiscover = Utils.findRequiredViewAsType(source, R.id.shelf_discover, "field 'homeDiscover'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_shelf_search, "field 'rl_search'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.rl_pBar = Utils.findRequiredViewAsType(source, R.id.rl_pbar, "field 'rl_pBar'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", RelativeLayout.class);
    target.btn_home_retry = Utils.findRequiredViewAsType(source, R.id.btn_home_retry, "field 'btn_home_retry'", Button.class);
  }

  @Override
  public void unbind() {
    MHomeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being destroyed.
    target.mViewPager = null;
    target.homeDiscover = null;
    target.rl_search = null;
    target.mTabLayout = null;
    target.rl_pBar = null;
    target.errorView = null;
    target.btn_home_retry = null;
  }
}
