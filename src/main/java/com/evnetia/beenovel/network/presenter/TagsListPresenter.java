/*
 * Serves two paged lists to one view: books for a tag title, and a "more" list for a key and
 * gender. Each method sends its arguments through RequestAPI on the io scheduler, observes on the
 * main thread, and hands the subscription to the inherited add. On a success code the whole
 * response goes to the view, with a flag that is true only when start equals 1. Both observers
 * share the same failure pattern: onDataFail with the server code, or 0 for a thrown error, a null
 * response or a missing view, plus a distinct event per method. callbackView is checked for null
 * before each view call.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.TagsListContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagsListPresenter extends BasePresenter<TagsListContract.View> implements BaseUIContract.BasePresenter<TagsListContract.View> {

    /**
     * Set once by the injected constructor and shared by both requests.
     */
    private RequestAPI bookApi;

    @Inject
    public TagsListPresenter(RequestAPI api) {
        this.bookApi = api;
    }

    /**
     * start is final so the observer can read it. The reply is typed MResponse<Object>, so the
     * view receives untyped data and has to interpret it.
     */
    public void getTagsList(String title, final int start) {
        add(bookApi.getBookTagsList(title, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<Object>>() {
                    @Override
                    public void onCompleted() {
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        // Logs the throwable under HomeTagsError; the view has already been told
                        // with code 0.
                        errorEvent(e, MEventEnums.HomeTagsError);
                    }

                    @Override
                    public void onNext(MResponse<Object> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The flag is true only for start 1; start 0 or 2 give false.
                                callbackView.onShowTagsListFinish(response, start == 1);
                                MEventUtils.logEvent(MEventEnums.HomeTagsSucc);
                            } else {
                                // A non-success code reaches the view unchanged and is logged with
                                // the HomeTagsError event.
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HomeTagsError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            // A null response or a missing view is logged as -100, while the view,
                            // if present, gets 0.
                            MEventUtils.logEvent(MEventEnums.HomeTagsError
                                    , "code", "-100");
                        }
                    }
                }));
    }

    /**
     * key, gender and start are sent as given; start is final for use in the observer.
     */
    public void getMoreList(String key, int gender, final int start) {
        add(bookApi.getHomeMore(key, gender, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DHomeMoreBean>>() {
                    @Override
                    public void onCompleted() {
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        // Logs the throwable under HomeMoreError after onDataFail(0).
                        errorEvent(e, MEventEnums.HomeMoreError);
                    }

                    @Override
                    public void onNext(MResponse<DHomeMoreBean> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // Same first-page rule as the tag list: true only when start is
                                // exactly 1.
                                callbackView.onShowMoreListFinish(response, start == 1);
                                MEventUtils.logEvent(MEventEnums.HomeMoreSucc);
                            } else {
                                // The server's code goes to the view unchanged and is also logged.
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HomeMoreError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            // A null response or a missing view is logged as -100; the view, if
                            // present, gets 0.
                            MEventUtils.logEvent(MEventEnums.HomeMoreError
                                    , "code", "-100");
                        }
                    }
                }));
    }
}
