/*
 * Assigns the given SearchPresenter straight to the mPresenter field of a SearchActivity instance.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.SearchPresenter;

public final class SearchActivity_MembersInjector {
  public static void injectMPresenter(SearchActivity instance, SearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
