/*
 * Butter Knife binding for WealCenterActivity. The constructor finds the tab bar and the view
 * pager in the source view by id and writes them into the activity's fields, and unbind sets both
 * back to null. It has no parent binding to call.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;

public class WealCenterActivity_ViewBinding implements Unbinder {
  private WealCenterActivity target;

  @UiThread
  public WealCenterActivity_ViewBinding(WealCenterActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WealCenterActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
