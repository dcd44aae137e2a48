/*
 * Sets the injected MinePresenter on the profile fragment's package-visible field.
 */
package com.evnetia.beenovel.ui.profile;

import com.evnetia.beenovel.network.presenter.MinePresenter;

public final class ProfileFragment_MembersInjector {
    public static void injectMinePresenter(ProfileFragment instance,
                                           MinePresenter minePresenter) {
        instance.minePresenter = minePresenter;
    }
}
