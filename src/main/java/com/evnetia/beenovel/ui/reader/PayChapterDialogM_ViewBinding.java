/*
 * Binds PayChapterDialogM's eleven view fields from a source view by resource id and clears them
 * again on unbind. The constructor looks up and casts each view, and ButterKnife's
 * findRequiredViewAsType fails with the quoted field name when an id is missing or has the wrong
 * type. unbind may run only once.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class PayChapterDialogM_ViewBinding implements Unbinder {
  private PayChapterDialogM target;

  /**
   * Each field is set from source in turn, and target is kept so unbind can reach the same dialog.
   */
  public PayChapterDialogM_ViewBinding(PayChapterDialogM target, View source) {
    this.target = target;

    target.mIv_batch_close = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, "field 'mIv_batch_close'", ImageView.class);
    target.mTv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTv_pay_title'", TextView.class);
    target.mTv_pay_balance = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance, "field 'mTv_pay_balance'", TextView.class);
    target.mTv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTv_pay_price'", TextView.class);
    target.tv_vip_open = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'tv_vip_open'", TextView.class);
    target.tv_pay_org_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_org_price, "field 'tv_pay_org_price'", TextView.class);
    target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);
    target.mBtn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtn_pay'", Button.class);
    target.ll_batch_content = Utils.findRequiredViewAsType(source, R.id.ll_batch_content, "field 'll_batch_content'", RelativeLayout.class);
    target.cb_auto = Utils.findRequiredViewAsType(source, R.id.cb_auto, "field 'cb_auto'", CheckBox.class);
    target.btn_vip_open = Utils.findRequiredViewAsType(source, R.id.btn_vip_open, "field 'btn_vip_open'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayChapterDialogM target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later call sees the binding as already cleared.
    this.target = null;

    // With the views nulled, the dialog's updateView hits its null check on mTv_pay_title and
    // returns early.
    target.mIv_batch_close = null;
    target.mTv_pay_title = null;
    target.mTv_pay_balance = null;
    target.mTv_pay_price = null;
    target.tv_vip_open = null;
    target.tv_pay_org_price = null;
    target.tv_vip_tip = null;
    target.mBtn_pay = null;
    target.ll_batch_content = null;
    target.cb_auto = null;
    target.btn_vip_open = null;
  }
}
