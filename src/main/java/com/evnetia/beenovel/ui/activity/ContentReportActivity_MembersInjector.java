package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.ReportPresenter;

public final class ContentReportActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in ContentReportActivity must stay non-private.
   */
  public static void injectMPresenter(ContentReportActivity instance, ReportPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
