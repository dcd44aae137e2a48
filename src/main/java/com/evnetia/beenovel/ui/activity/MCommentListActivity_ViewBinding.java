/*
 * Extends the base list binding: the superclass constructor binds its views first. This
 * constructor then looks up the comment count, the sort radio group and its two buttons, and the
 * post button under source, and stores them in MCommentListActivity. The lookup throws if any view
 * is missing or of another type. unbind nulls these fields and then calls super.unbind so the base
 * fields are cleared too.
 */
package com.evnetia.beenovel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity_ViewBinding;

public class MCommentListActivity_ViewBinding extends MBaseRVActivity_ViewBinding {
  private MCommentListActivity target;

  public MCommentListActivity_ViewBinding(MCommentListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.cmt_count = Utils.findRequiredViewAsType(source, R.id.cmt_count, "field 'cmt_count'", TextView.class);
    target.radio_comment = Utils.findRequiredViewAsType(source, R.id.radio_comment, "field 'radio_comment'", RadioGroup.class);
    target.radio_sort_hot = Utils.findRequiredViewAsType(source, R.id.radio_sort_hot, "field 'radio_sort_hot'", RadioButton.class);
    target.radio_sort_new = Utils.findRequiredViewAsType(source, R.id.radio_sort_new, "field 'radio_sort_new'", RadioButton.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.btnPostComment, "field 'btnPostComment'", Button.class);
  }

  @Override
  public void unbind() {
    MCommentListActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmt_count = null;
    target.radio_comment = null;
    target.radio_sort_hot = null;
    target.radio_sort_new = null;
    target.btnPostComment = null;

    super.unbind();
  }
}
