/*
 * Sets the activity's mPresenter field to the given presenter, which is why that field is
 * package-visible rather than private.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TopCateListPresenter;

public final class TopCategoryListActivity_MembersInjector {
  public static void injectMPresenter(TopCategoryListActivity instance,
      TopCateListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
