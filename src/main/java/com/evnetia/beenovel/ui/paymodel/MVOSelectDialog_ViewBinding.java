/*
 * Butter Knife binding for MVOSelectDialog: the constructor looks up each required view in the
 * source view by id and assigns it to the dialog's field, and unbind clears them.
 */
package com.evnetia.beenovel.ui.paymodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class MVOSelectDialog_ViewBinding implements Unbinder {
  private MVOSelectDialog target;

  public MVOSelectDialog_ViewBinding(MVOSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing from the layout or has a different
    // type, naming the field in the message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.cb_user_check = Utils.findRequiredViewAsType(source, R.id.cb_user_check, "field 'cb_user_check'", CheckBox.class);
    target.tv_user_check = Utils.findRequiredViewAsType(source, R.id.tv_user_check, "field 'tv_user_check'", TextView.class);
    target.tv_product_conis = Utils.findRequiredViewAsType(source, R.id.tv_product_conis, "field 'tv_product_conis'", TextView.class);
    target.tv_product_gifts = Utils.findRequiredViewAsType(source, R.id.tv_product_gifts, "field 'tv_product_gifts'", TextView.class);
  }

  @Override
  public void unbind() {
    MVOSelectDialog target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.cb_user_check = null;
    target.tv_user_check = null;
    target.tv_product_conis = null;
    target.tv_product_gifts = null;
  }
}
