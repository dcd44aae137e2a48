/*
 * Dagger members injector that assigns the WelfarePresenter to CheckInFragment's package-visible
 * mPresenter field.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.network.presenter.WelfarePresenter;

public final class CheckInFragment_MembersInjector {

  public static void injectMPresenter(CheckInFragment instance, WelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
