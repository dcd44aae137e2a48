/*
 * Links the check-in dialog's five annotated view fields to views found by id in an inflated
 * layout, and clears them again. The constructor finds each required view and casts it to the
 * field type, failing and naming the field if the view is missing. unbind nulls the same fields
 * and throws if called after the bindings were already cleared.
 */
package com.evnetia.beenovel.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class MCheckInDialog_ViewBinding implements Unbinder {

  private MCheckInDialog target;

  public MCheckInDialog_ViewBinding(MCheckInDialog target, View source) {
    this.target = target;

    target.recyclerview_checkin_days = Utils.findRequiredViewAsType(source, R.id.recyclerview_checkin_days, "field 'recyclerview_checkin_days'", RecyclerView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, R.id.tv_check_in_button, "field 'tv_check_in_button'", TextView.class);
    target.cb_tip = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'cb_tip'", CheckBox.class);
    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    target.rl_open_vip_tip_button = Utils.findRequiredViewAsType(source, R.id.rl_open_vip_tip_button, "field 'rl_open_vip_tip_button'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MCheckInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the check above detects a
    // repeated unbind.
    this.target = null;

    target.recyclerview_checkin_days = null;
    target.tv_check_in_button = null;
    target.cb_tip = null;
    target.iv_close_dialog = null;
    target.rl_open_vip_tip_button = null;
  }
}
