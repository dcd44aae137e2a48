/*
 * Writes the given RecommendPresenter straight into EditShelfFragment's package-visible mPresenter
 * field for field injection.
 */
package com.evnetia.beenovel.ui.bookshelf;

import com.evnetia.beenovel.network.presenter.RecommendPresenter;

public final class EditShelfFragment_MembersInjector {
  public static void injectMPresenter(EditShelfFragment instance, RecommendPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
