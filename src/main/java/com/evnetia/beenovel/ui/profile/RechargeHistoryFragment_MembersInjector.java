/*
 * Sets the injected OrderHistoryPresenter on the recharge history fragment's package-visible
 * field.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.network.presenter.OrderHistoryPresenter;

public final class RechargeHistoryFragment_MembersInjector {
    public static void injectMPresenter(RechargeHistoryFragment instance,
                                        OrderHistoryPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
