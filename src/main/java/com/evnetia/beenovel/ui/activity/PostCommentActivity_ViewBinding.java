/*
 * Binds each annotated view field of PostCommentActivity to the view with the matching id in
 * source, checking its class as it does so. unbind reverses this: it clears the stored target and
 * nulls every bound field. A second call to unbind throws, because the target is already gone.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  public PostCommentActivity_ViewBinding(PostCommentActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the given class. The quoted
    // field name is used only in that error message.
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_post_btn = Utils.findRequiredViewAsType(source, R.id.tv_post_btn, "field 'tv_post_btn'", TextView.class);
    target.tv_post_count = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tv_post_count'", TextView.class);
    target.iv_user_name = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'iv_user_name'", TextView.class);
    target.iv_post_back = Utils.findRequiredViewAsType(source, R.id.iv_post_back, "field 'iv_post_back'", ImageView.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    PostCommentActivity target = this.target;
    // The cleared target marks the bindings as released, so calling unbind twice is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback = null;
    target.tv_post_btn = null;
    target.tv_post_count = null;
    target.iv_user_name = null;
    target.iv_post_back = null;
    target.iv_profile = null;
    target.ratingBar = null;
  }
}
