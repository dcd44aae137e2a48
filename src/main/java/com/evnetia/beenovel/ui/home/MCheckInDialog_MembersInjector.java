/*
 * Assigns the given presenter to the dialog's mPresenter field through package access.
 */
package com.evnetia.beenovel.ui.home;

import com.evnetia.beenovel.network.presenter.WelfarePresenter;

public final class MCheckInDialog_MembersInjector {
  public static void injectMPresenter(MCheckInDialog instance, WelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
