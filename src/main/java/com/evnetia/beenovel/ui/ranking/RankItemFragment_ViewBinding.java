/*
 * Extends the base list-fragment binding by also binding the filter RadioGroup. unbind clears that
 * field once and then lets the base class clear its own fields; a second call throws.
 */
package com.evnetia.beenovel.ui.ranking;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment_ViewBinding;

public class RankItemFragment_ViewBinding extends MBaseRVFragment_ViewBinding {
  private RankItemFragment target;

  public RankItemFragment_ViewBinding(RankItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rg_state_mode = Utils.findRequiredViewAsType(source, R.id.rg_state_mode, "field 'rg_state_mode'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RankItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_state_mode = null;

    super.unbind();
  }
}
