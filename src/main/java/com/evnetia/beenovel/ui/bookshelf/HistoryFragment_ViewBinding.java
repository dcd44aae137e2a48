/*
 * Binds HistoryFragment's close icon and bar layout from the inflated view, and clears both on
 * unbind. findRequiredViewAsType fails when a view is missing or of another type.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends MBaseRVFragment_ViewBinding {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.ll_bar = null;

    super.unbind();
  }
}
