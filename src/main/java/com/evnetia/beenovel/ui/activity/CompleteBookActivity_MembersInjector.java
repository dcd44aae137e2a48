package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TopCompletePresenter;

public final class CompleteBookActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in CompleteBookActivity must stay non-private.
   */
  public static void injectMPresenter(CompleteBookActivity instance, TopCompletePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
