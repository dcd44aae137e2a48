/*
 * Assigns the presenter straight into the activity's field, so that field must stay non-private.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TagsListPresenter;

public final class MHomeMoreActivity_MembersInjector {
  public static void injectMPresenter(MHomeMoreActivity instance, TagsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
