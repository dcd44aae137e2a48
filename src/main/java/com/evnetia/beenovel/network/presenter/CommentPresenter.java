/*
 * Posts a book comment with a score and text, then reports the outcome to the comment view. The
 * request runs on the IO scheduler, and its result arrives on the Android main thread. The
 * subscription is held in the inherited composite, so detach cancels it. A success logs
 * PostCommentSucc. A server error goes to onPostError with its code and message, and it does not
 * go through onDataFail. A transport error or a null response calls onDataFail(0).
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.PostCommentContract;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Raw BasePresenter: the view is cast to PostCommentContract.View on every callback.
 */
public class CommentPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI request;

    @Inject
    public CommentPresenter(RequestAPI request) {
        this.request = request;
    }



    /**
     * bookId, score and content are forwarded as is to post_comment; nothing is checked here.
     */
    public void postBookComment(String bookId, int score, String content) {
        Subscription subscribe=request.post_comment(bookId,score,content)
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
                        errorEvent(e, MEventEnums.PostCommentError);
                    }

                    @Override
                    public void onNext(MResponse response) {
                        if (response != null && callbackView != null) {
                            // A success fires three steps in order: onPostCommentResult,
                            // onDataSuccess, then the success event. Any other code, such as 403,
                            // calls onPostError(403, msg) and logs "403".
                            if (response.getCode() == BookConstant.CODE_SUCC){
                                ((PostCommentContract.View)callbackView).onPostCommentResult();
                                callbackView.onDataSuccess();
                                MEventUtils.logEvent(MEventEnums.PostCommentSucc);
                            }else{
                                ((PostCommentContract.View)callbackView).onPostError(response.getCode(),response.getMsg());
                                MEventUtils.logEvent(MEventEnums.PostCommentError, "code", response.getCode() + "");
                            }

                        } else {
                            // This is reached when the response is null or the view is absent.
                            // With no view, only the "-100" event is logged.
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.PostCommentError, "code", "-100");
                        }

                    }
                });
        add(subscribe);
    }


}
