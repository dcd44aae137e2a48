package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.SubCategoryPresenter;

public final class SubCategoryActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in SubCategoryActivity must stay non-private.
   */
  public static void injectMPresenter(SubCategoryActivity instance, SubCategoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
