/*
 * Puts the given presenter into the activity's package-visible mPresenter field.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TopCompletePresenter;

public final class TopicListActivity_MembersInjector {
  public static void injectMPresenter(TopicListActivity instance,
      TopCompletePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
