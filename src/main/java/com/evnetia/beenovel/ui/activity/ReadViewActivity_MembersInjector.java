/*
 * Two static methods each assign one presenter into the matching package-visible field of
 * ReadViewActivity; the two are independent of each other and can be called in either order.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;
import com.evnetia.beenovel.network.presenter.ReaderPresenter;

public final class ReadViewActivity_MembersInjector {

  public static void injectMPresenter(ReadViewActivity instance, ReaderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMBatchBuyPresenter(ReadViewActivity instance,
      ReadBatchPresenter mBatchBuyPresenter) {
    instance.mBatchBuyPresenter = mBatchBuyPresenter;
  }
}
