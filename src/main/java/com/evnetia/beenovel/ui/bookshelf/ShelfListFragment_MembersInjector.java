/*
 * Sets ShelfListFragment's presenter field to the instance the Dagger component supplies.
 */
package com.evnetia.beenovel.ui.bookshelf;

import com.evnetia.beenovel.network.presenter.RecommendPresenter;

public final class ShelfListFragment_MembersInjector {

  public static void injectMPresenter(ShelfListFragment instance, RecommendPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
