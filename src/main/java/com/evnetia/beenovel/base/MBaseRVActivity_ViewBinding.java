/*
 * Binds the list view with id recyclerview from the source view into the activity's mRecyclerView
 * field, and sets that field back to null on unbind.
 */
package com.evnetia.beenovel.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.view.recyclerview.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MBaseRVActivity_ViewBinding implements Unbinder {
  private MBaseRVActivity target;

  @UiThread
  public MBaseRVActivity_ViewBinding(MBaseRVActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is of another type; the message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBaseRVActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
