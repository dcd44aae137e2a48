/*
 * Assigns the given WelfarePresenter straight into the fragment's mPresenter field, with no
 * checks.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.network.presenter.WelfarePresenter;

public final class NewComerFragment_MembersInjector {
  public static void injectMPresenter(
      NewComerFragment instance, WelfarePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
