/*
 * Connects BookShelfFragment's four view fields to the views with matching ids under the given
 * root view. unbind clears them again when the fragment's views go away.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used only in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.iv_recent_reader = Utils.findRequiredViewAsType(source, R.id.iv_recent_reader, "field 'iv_recent_reader'", ImageView.class);
    target.iv_recent_manage = Utils.findRequiredViewAsType(source, R.id.iv_recent_manage, "field 'iv_recent_manage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // Bindings can be cleared only once; a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its fields are nulled, which is what makes
    // the check above work on a repeat call.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.iv_recent_reader = null;
    target.iv_recent_manage = null;
  }
}
