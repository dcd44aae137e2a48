/*
 * Binds the four @BindView fields of NewComerFragment to views found by id in the inflated layout,
 * and unbind sets the same fields to null so the fragment stops holding those views. Each lookup
 * fails if its id is missing or the view has another type. A second unbind throws because target
 * is cleared on the first call.
 */
package com.evnetia.beenovel.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class NewComerFragment_ViewBinding implements Unbinder {
  private NewComerFragment target;

  public NewComerFragment_ViewBinding(NewComerFragment target, View source) {
    this.target = target;

    target.recyclerview_weal_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_weal_list, "field 'recyclerview_weal_list'", RecyclerView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewComerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_weal_list = null;
    target.rl_content = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
  }
}
