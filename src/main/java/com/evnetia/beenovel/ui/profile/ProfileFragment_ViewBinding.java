/*
 * Connects ProfileFragment's view fields to their views in the fragment's layout, and clears them
 * again. The constructor looks up each id in the given root view and assigns it to the matching
 * field. unbind nulls every one of those fields and forgets the fragment, which is why code in the
 * fragment such as onResume checks tv_balance for null before using the views.
 */
package com.evnetia.beenovel.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them as cleared.
   */
  private ProfileFragment target;

  /**
   * source must be the inflated layout root that contains every listed id.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
    // cannot be cast to the given class. The quoted field name is used only in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.tv_vip_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_banner_title, "field 'tv_vip_banner_title'", TextView.class);
    target.tv_vip_banner_des = Utils.findRequiredViewAsType(source, R.id.tv_vip_banner_des, "field 'tv_vip_banner_des'", TextView.class);
    target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.iv_recharge_go = Utils.findRequiredViewAsType(source, R.id.iv_recharge_go, "field 'iv_recharge_go'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_balance_des = Utils.findRequiredViewAsType(source, R.id.tv_balance_des, "field 'tv_balance_des'", TextView.class);
    target.tv_bean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tv_bean'", TextView.class);
    target.tv_bean_des = Utils.findRequiredViewAsType(source, R.id.tv_bean_des, "field 'tv_bean_des'", TextView.class);
    target.iv_recharge_bg = Utils.findRequiredViewAsType(source, R.id.iv_recharge_bg, "field 'iv_recharge_bg'", ImageView.class);
    target.rl_to_vip_page = Utils.findRequiredViewAsType(source, R.id.rl_to_vip_page, "field 'rl_to_vip_page'", RelativeLayout.class);
    target.rl_read_history = Utils.findRequiredViewAsType(source, R.id.rl_read_history, "field 'rl_read_history'", RelativeLayout.class);
    target.rl_read_setting = Utils.findRequiredViewAsType(source, R.id.rl_read_setting, "field 'rl_read_setting'", RelativeLayout.class);
    target.rl_feedback_line = Utils.findRequiredViewAsType(source, R.id.rl_feedback_line, "field 'rl_feedback_line'", RelativeLayout.class);
    target.rl_facebook = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'rl_facebook'", RelativeLayout.class);
    target.rl_facebook_help = Utils.findRequiredViewAsType(source, R.id.rl_facebook_help, "field 'rl_facebook_help'", RelativeLayout.class);
    target.rl_recharge_history = Utils.findRequiredViewAsType(source, R.id.rl_recharge_history, "field 'rl_recharge_history'", RelativeLayout.class);
    target.rl_weal_center = Utils.findRequiredViewAsType(source, R.id.rl_weal_center, "field 'rl_weal_center'", RelativeLayout.class);
    target.rl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    target.rl_write = Utils.findRequiredViewAsType(source, R.id.rl_write, "field 'rl_write'", RelativeLayout.class);
  }

  /**
   * Can be called only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is refused even if the code below is
    // interrupted.
    this.target = null;

    // Nulling each field releases the views with the fragment's view and lets null checks in the
    // fragment detect the unbound state.
    target.mSwipeRefreshLayout = null;
    target.rl_login = null;
    target.iv_profile = null;
    target.tv_vip_banner_title = null;
    target.tv_vip_banner_des = null;
    target.iv_vip_logo = null;
    target.tv_login = null;
    target.iv_recharge_go = null;
    target.tv_balance = null;
    target.tv_balance_des = null;
    target.tv_bean = null;
    target.tv_bean_des = null;
    target.iv_recharge_bg = null;
    target.rl_to_vip_page = null;
    target.rl_read_history = null;
    target.rl_read_setting = null;
    target.rl_feedback_line = null;
    target.rl_facebook = null;
    target.rl_facebook_help = null;
    target.rl_recharge_history = null;
    target.rl_weal_center = null;
    target.rl_feedback = null;
    target.rl_write = null;
  }
}
