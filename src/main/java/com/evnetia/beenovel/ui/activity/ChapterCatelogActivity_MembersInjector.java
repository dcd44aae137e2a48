/*
 * Sets each injected presenter of ChapterCatelogActivity by writing its field. Both methods are
 * static and only assign the given instance.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.ReaderPresenter;
import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;

public final class ChapterCatelogActivity_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in ChapterCatelogActivity must stay non-private.
   */
  public static void injectMPresenter(ChapterCatelogActivity instance, ReaderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Writes the field directly, so mBatchBuyPresenter must also stay non-private.
   */
  public static void injectMBatchBuyPresenter(ChapterCatelogActivity instance, ReadBatchPresenter mBatchBuyPresenter) {
    instance.mBatchBuyPresenter = mBatchBuyPresenter;
  }
}
