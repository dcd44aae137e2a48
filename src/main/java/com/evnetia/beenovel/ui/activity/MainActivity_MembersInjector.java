/*
 * Assigns MainActivity's two presenter fields, one static method per field, for the injection
 * component; each call simply overwrites its field.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;

public final class MainActivity_MembersInjector{
  
  public static void injectMPresenter(MainActivity instance, HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMCheckInPresenter(MainActivity instance,
      WelfarePresenter mCheckInPresenter) {
    instance.mCheckInPresenter = mCheckInPresenter;
  }
}
