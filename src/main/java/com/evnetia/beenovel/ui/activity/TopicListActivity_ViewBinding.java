/*
 * Butter Knife binding for the topic list activity. The parent binding binds its own views first,
 * then this one looks up the error RelativeLayout by id and stores it in the activity. unbind
 * clears that field before handing off to the parent.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity_ViewBinding;

public class TopicListActivity_ViewBinding extends MBaseRVActivity_ViewBinding {
  private TopicListActivity target;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_error_view = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rl_error_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    // A second unbind call finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_error_view = null;

    super.unbind();
  }
}
