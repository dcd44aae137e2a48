/*
 * Sets the fragment's package-visible presenter field from outside the class during injection.
 */
package com.evnetia.beenovel.ui.home;

import com.evnetia.beenovel.network.presenter.HomePresenter;

public final class StoreItemFragment_MembersInjector {
  public static void injectMPresenter(StoreItemFragment instance, HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
