/*
 * Sets the activity's presenter field to the given instance, as the field-injection step for that
 * activity.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.presenter.TagsListPresenter;

public final class MTagsListActivity_MembersInjector {
    public static void injectMPresenter(MTagsListActivity instance, TagsListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
