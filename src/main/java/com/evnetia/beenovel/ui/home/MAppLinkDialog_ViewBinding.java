/*
 * Links the dialog's annotated view fields to views found by id in an inflated layout, and clears
 * them again. The constructor looks up each required view by id and casts it to the field's type,
 * failing with the quoted field name if the view is absent. unbind nulls the same five fields and
 * may run only once.
 */
package com.evnetia.beenovel.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class MAppLinkDialog_ViewBinding implements Unbinder {

  private MAppLinkDialog target;

  public MAppLinkDialog_ViewBinding(MAppLinkDialog target, View source) {
    this.target = target;

    target.iv_close_dialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'iv_close_dialog'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_go_read = Utils.findRequiredViewAsType(source, R.id.tv_go_read, "field 'tv_go_read'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.ivSubCateCover = Utils.findRequiredViewAsType(source, R.id.iv_subcate_cover, "field 'ivSubCateCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    MAppLinkDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close_dialog = null;
    target.tv_des = null;
    target.tv_go_read = null;
    target.tv_book_name = null;
    target.ivSubCateCover = null;
  }
}
