/*
 * Assigns the given presenter straight into the fragment's package-visible mPresenter field, with
 * no checks.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.network.presenter.OrderHistoryPresenter;

public final class ConsumeHistoryFragment_MembersInjector {
  public static void injectMPresenter(
      ConsumeHistoryFragment instance, OrderHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
