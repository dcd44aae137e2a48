/*
 * Writes the given BookDetailPresenter into the activity's mPresenter field, which handles comment
 * loading and likes.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.BookDetailPresenter;

public final class MCommentListActivity_MembersInjector {
  public static void injectMPresenter(MCommentListActivity instance, BookDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
