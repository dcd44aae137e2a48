/*
 * ButterKnife binding that fills the dialog's three view fields from a source view and clears them
 * again on unbind.
 */
package com.evnetia.beenovel.ui.reader;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnetia.beenovel.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LastChapterDialog_ViewBinding implements Unbinder {
  private LastChapterDialog target;

  public LastChapterDialog_ViewBinding(LastChapterDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.tv_last_title = Utils.findRequiredViewAsType(source, R.id.tv_last_title, "field 'tv_last_title'", TextView.class);
    target.tv_last_content = Utils.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tv_last_content'", TextView.class);
    target.mBtn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtn_pay'", Button.class);
  }

  @Override
  public void unbind() {
    LastChapterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of quietly succeeding.
    this.target = null;

    target.tv_last_title = null;
    target.tv_last_content = null;
    target.mBtn_pay = null;
  }
}
