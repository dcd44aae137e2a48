/*
 * Adds one completion callback, onFeedbackFinish, to the base view callbacks.
 */
package com.evnetia.beenovel.network.contract;

public interface FeedbackContract {

    interface View extends BaseUIContract.BaseView{
        void onFeedbackFinish();
    }
}
