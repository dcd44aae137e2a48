/*
 * Butter Knife binding for SettingActivity. The constructor looks up three views into the
 * activity's fields and wires five rows to its click handlers, and unbind undoes both steps. The
 * clicked views are kept in fields here so that unbind can remove their listeners.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.evnetia.beenovel.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  private View lnFlipStyleClickView;

  private View lnAboutUsClickView;

  private View btnFeedbackClickView;

  private View btnswLoginClickView;

  private View lnCleanCacheClickView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTvCacheSize'", TextView.class);
    target.mTvFlipStyle = Utils.findRequiredViewAsType(source, R.id.tvFlipStyle, "field 'mTvFlipStyle'", TextView.class);
    target.mSwitchAuto = Utils.findRequiredViewAsType(source, R.id.switch_autoSubs, "field 'mSwitchAuto'", Switch.class);
    view = Utils.findRequiredView(source, R.id.lnFlipStyle, "method 'onClickFlipStyle'");
    lnFlipStyleClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another one, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlipStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnAboutUs, "method 'aboutUs'");
    lnAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'feedBack'");
    btnFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsw_login, "method 'switch_login'");
    btnswLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switch_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnCleanCache, "method 'onClickCleanCache'");
    lnCleanCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCleanCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before anything else, so every later call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCacheSize = null;
    target.mTvFlipStyle = null;
    target.mSwitchAuto = null;

    // Each listener calls target, so removing it drops that listener's reference to the activity.
    lnFlipStyleClickView.setOnClickListener(null);
    lnFlipStyleClickView = null;
    lnAboutUsClickView.setOnClickListener(null);
    lnAboutUsClickView = null;
    btnFeedbackClickView.setOnClickListener(null);
    btnFeedbackClickView = null;
    btnswLoginClickView.setOnClickListener(null);
    btnswLoginClickView = null;
    lnCleanCacheClickView.setOnClickListener(null);
    lnCleanCacheClickView = null;
  }
}
