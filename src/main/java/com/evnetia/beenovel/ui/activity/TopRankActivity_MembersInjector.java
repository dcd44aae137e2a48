/*
 * Sets the activity's package-visible mPresenter field to the given presenter.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TopRankPresenter;

public final class TopRankActivity_MembersInjector {
  public static void injectMPresenter(TopRankActivity instance, TopRankPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
