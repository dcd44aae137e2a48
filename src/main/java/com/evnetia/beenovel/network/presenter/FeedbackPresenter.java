/*
 * Sends feedback text and reports the result to the feedback view. The request runs on the IO
 * scheduler, and its result arrives on the Android main thread. The subscription is held in the
 * inherited composite, so detach cancels it. A success calls onFeedbackFinish and onDataSuccess,
 * then logs SendFeedbackSuc. A failure calls onDataFail with 0 for a transport error or a null
 * response, or with the server code otherwise, and logs SendFeedbackError.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.FeedbackContract;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Raw BasePresenter: the view is cast to FeedbackContract.View on every callback.
 */
public class FeedbackPresenter extends BasePresenter implements BaseUIContract.BasePresenter{

    private RequestAPI request;

    @Inject
    public FeedbackPresenter(RequestAPI request) {
        this.request=request;
    }




    /**
     * content goes unchanged to getFeedBack; an empty or null string is not filtered here.
     */
    public void feedback(String content) {
        Subscription subscribe=request.getFeedBack(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbackView != null)
                            callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.SendFeedbackError);
                    }

                    @Override
                    public void onNext(MResponse response) {
                        if (response != null && callbackView != null) {
                            // For example, a code other than CODE_SUCC, such as 400, skips the
                            // feedback callback, calls onDataFail(400) and logs "400".
                            if(response.getCode()== BookConstant.CODE_SUCC) {
                                ((FeedbackContract.View)callbackView).onFeedbackFinish();
                                callbackView.onDataSuccess();
                                MEventUtils.logEvent(MEventEnums.SendFeedbackSuc);
                            }else{
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.SendFeedbackError, "code", response.getCode() + "");
                            }
                        } else {
                            // This is reached when the response is null or the view is absent. The
                            // "-100" event is logged either way, and the view is told only if
                            // attached.
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.SendFeedbackError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }
}
