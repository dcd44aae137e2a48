/*
 * Assigns the presenter straight into the activity's field, so that field must stay non-private.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.PurchasePresenter;

public final class MPurchaseActivity_MembersInjector {
  public static void injectMPresenter(MPurchaseActivity instance, PurchasePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
