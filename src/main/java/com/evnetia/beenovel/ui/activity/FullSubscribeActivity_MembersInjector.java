/*
 * Assigns the given PurchasePresenter to FullSubscribeActivity's package-visible mPresenter field.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.PurchasePresenter;

public final class FullSubscribeActivity_MembersInjector  {
    public static void injectMPresenter(FullSubscribeActivity instance, PurchasePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
