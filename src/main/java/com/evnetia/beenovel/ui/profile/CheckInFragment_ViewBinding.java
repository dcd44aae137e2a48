/*
 * Connects a CheckInFragment to the views of its inflated layout with Butterknife. The constructor
 * looks up each view by id inside source and writes it into the matching fragment field. unbind
 * later sets those same fields back to null. The binding keeps a reference to the fragment only
 * between the two calls, so each binding can be unbound once.
 */
package com.evnetia.beenovel.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evnetia.beenovel.R;

public class CheckInFragment_ViewBinding implements Unbinder {
  private CheckInFragment target;

  /**
   * Each lookup fails at once, naming the field, if source lacks the id or the view there has
   * another type, so the layout must contain all eleven ids before the fragment can be bound.
   */
  public CheckInFragment_ViewBinding(CheckInFragment target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", RelativeLayout.class);
    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
    target.recyclerview_checkin_days = Utils.findRequiredViewAsType(source, R.id.recyclerview_checkin_days, "field 'recyclerview_checkin_days'", RecyclerView.class);
    target.recyclerview_weal_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_weal_list, "field 'recyclerview_weal_list'", RecyclerView.class);
    target.tv_check_in_button = Utils.findRequiredViewAsType(source, R.id.tv_check_in_button, "field 'tv_check_in_button'", TextView.class);
    target.tv_already_get_beans = Utils.findRequiredViewAsType(source, R.id.tv_already_get_beans, "field 'tv_already_get_beans'", TextView.class);
    target.rl_check_vip = Utils.findRequiredViewAsType(source, R.id.rl_check_vip, "field 'rl_check_vip'", RelativeLayout.class);
    // The three ad fields are named unlike their ids: adViewParent reads rl_ad, fbNativeAdLayout
    // reads native_ad_container and admobView reads my_template, so renaming either side means
    // changing it here too.
    target.adViewParent = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'adViewParent'", RelativeLayout.class);
    target.fbNativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'fbNativeAdLayout'", NativeAdLayout.class);
    target.admobView = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'admobView'", TemplateView.class);
  }

  @Override
  public void unbind() {
    CheckInFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail loudly instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.ll_progressbar = null;
    target.rl_error_view = null;
    target.recyclerview_checkin_days = null;
    target.recyclerview_weal_list = null;
    target.tv_check_in_button = null;
    target.tv_already_get_beans = null;
    target.rl_check_vip = null;
    target.adViewParent = null;
    target.fbNativeAdLayout = null;
    target.admobView = null;
  }
}
