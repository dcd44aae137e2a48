/*
 * Binds the free-limited activity's own five view fields on top of those its
 * MBaseRVActivity_ViewBinding superclass binds, and on unbind clears its own fields before handing
 * over to the superclass.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity_ViewBinding;
import com.evnetia.beenovel.view.countdownview.CountdownView;

public class TopFreeLimitedActivity_ViewBinding extends MBaseRVActivity_ViewBinding {
  private TopFreeLimitedActivity target;

  public TopFreeLimitedActivity_ViewBinding(TopFreeLimitedActivity target, View source) {
    // The superclass constructor runs first, so the base activity's bound fields are already set
    // before these five lookups.
    super(target, source);

    this.target = target;

    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.ll_container_free = Utils.findRequiredViewAsType(source, R.id.ll_container_free, "field 'll_container_free'", LinearLayout.class);
    target.txt_free = Utils.findRequiredViewAsType(source, R.id.txt_free, "field 'txt_free'", TextView.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", CountdownView.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopFreeLimitedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_error_view = null;
    target.ll_container_free = null;
    target.txt_free = null;
    target.count_down_view = null;
    target.ll_progressbar = null;

    // The superclass unbind runs last, after this class has cleared its own five fields.
    super.unbind();
  }
}
