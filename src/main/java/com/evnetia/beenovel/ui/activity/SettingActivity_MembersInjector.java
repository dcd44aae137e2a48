/*
 * Assigns the given HomePresenter straight to the mPresenter field of a SettingActivity instance.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.HomePresenter;

public final class SettingActivity_MembersInjector {
  public static void injectMPresenter(SettingActivity instance, HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
