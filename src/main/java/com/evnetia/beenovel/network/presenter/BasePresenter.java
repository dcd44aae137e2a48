/*
 * Base presenter that holds the attached view and one CompositeSubscription shared by every
 * request a subclass starts. Subclasses call attach, pass each request's Subscription to add, and
 * call detach to drop the view and cancel all pending requests together.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.network.ExceptionHandle;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends BaseUIContract.BaseView> implements BaseUIContract.BasePresenter<T> {

    protected CompositeSubscription mComposite;
    protected T callbackView;

    protected void unsubscribe() {
        // mComposite stays null until the first add, so detaching a presenter that never made a
        // request skips the unsubscribe.
        if (mComposite != null) {
            mComposite.unsubscribe();
        }
    }

    protected void add(Subscription subscription) {
        if (mComposite == null) {
            mComposite = new CompositeSubscription();
        }
        mComposite.add(subscription);
    }

    @Override
    public void attach(T v){
        callbackView = v;
    }

    @Override
    public void detach() {
        callbackView = null;
        // The composite is not recreated afterwards, so CompositeSubscription unsubscribes at once
        // any subscription added after detach.
        unsubscribe();
    }

    public void errorEvent(Throwable throwable,MEventEnums event){
        // The wrapper is built with 1000, and its code field, not the throwable's message, is what
        // gets logged under the "code" key.
        ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(throwable, 1000);
        MEventUtils.logEvent(event, "code",responeThrowable.code+"");
    }
}
