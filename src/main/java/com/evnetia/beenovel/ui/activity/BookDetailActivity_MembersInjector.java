/*
 * Assigns the presenter straight to the activity's field, so mPresenter must stay non-private.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.BookDetailPresenter;

public final class BookDetailActivity_MembersInjector {
  public static void injectMPresenter(BookDetailActivity instance, BookDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
