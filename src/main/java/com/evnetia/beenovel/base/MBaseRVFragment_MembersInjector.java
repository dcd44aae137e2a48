package com.evnetia.beenovel.base;

import com.evnetia.beenovel.network.contract.BaseUIContract;

public final class MBaseRVFragment_MembersInjector {
  /**
   * Writes the field directly, so mPresenter in MBaseRVFragment must stay non-private.
   */
  public static <T1 extends BaseUIContract.BasePresenter, T2> void injectMPresenter(MBaseRVFragment<T1, T2> instance, T1 mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
