/*
 * Sets BookListActivity's presenter directly, possible because that field is package-private here.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.BookListPresenter;

public final class BookListActivity_MembersInjector {
  public static void injectMPresenter(
      BookListActivity instance, BookListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
