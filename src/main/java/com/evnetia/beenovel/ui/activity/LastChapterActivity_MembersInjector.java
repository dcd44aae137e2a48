/*
 * Stores the given RebookListPresenter in LastChapterActivity's mPresenter field.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.RebookListPresenter;

public final class LastChapterActivity_MembersInjector {
    public static void injectMPresenter(LastChapterActivity instance, RebookListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
