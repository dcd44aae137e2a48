package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.FeedbackPresenter;

public final class FeedBackActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in FeedBackActivity must stay non-private.
   */
  public static void injectMPresenter(FeedBackActivity instance, FeedbackPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
