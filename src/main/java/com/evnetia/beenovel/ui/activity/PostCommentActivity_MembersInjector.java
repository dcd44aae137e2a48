/*
 * Assigns the comment presenter straight into the activity's field, which is why that field is
 * package-visible rather than private.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.CommentPresenter;

public final class PostCommentActivity_MembersInjector {

  public static void injectMPresenter(PostCommentActivity instance,
      CommentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
