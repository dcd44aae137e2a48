package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.PurchasePresenter;

public final class SubscribeActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in SubscribeActivity must stay non-private.
   */
  public static void injectMPresenter(SubscribeActivity instance, PurchasePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
