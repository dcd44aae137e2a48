/*
 * Fetches four home-page lists through the injected RequestAPI: the wanben list, the XianMian
 * list, the featured list and a topic. Each request runs on the IO scheduler and delivers its
 * callbacks on the Android main thread. Every method follows one pattern. onNext compares the
 * response code with BookConstant.CODE_SUCC, passes a success to a HomeCompleteContract.View
 * method and logs a success event, or passes the code to onDataFail and logs an error event
 * carrying that code. The callbackView field and the add and errorEvent helpers come from
 * BasePresenter, and each callback checks callbackView for null before using it.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.bean.bookFetured.DFeaturedBaseBean;
import com.evnetia.beenovel.bean.bookTopic.DTopicList;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.HomeCompleteContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the home-page lists and reports each result to callbackView. Every callback casts
 * callbackView to HomeCompleteContract.View, so the attached view must implement that interface or
 * the cast throws.
 */
public class TopCompletePresenter extends BasePresenter implements BaseUIContract.BasePresenter {


    /**
     * Set once by the constructor; each request method builds its Observable from this client.
     */
    private RequestAPI bookApi;

    @Inject
    public TopCompletePresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Requests the page at start for gender. The view gets gender back, and its boolean argument
     * is true only when start is 1: start 1 passes true, start 2 passes false.
     */
    public void getWanbenList(final int gender, int start) {
        // subscribeOn moves the network call onto the IO scheduler, and observeOn brings every
        // callback back to the Android main thread, where the view may be touched. The resulting
        // subscription is handed to add.
        add(bookApi.getWanBen(gender, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DSubCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Under the RxJava contract onCompleted follows onNext and never follows
                        // onError. So onDataSuccess is still called after onNext has reported a
                        // non-success code, but not after a thrown error.
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError replaces onCompleted. It reports code 0 to the view, since no
                        // server code exists, and passes the throwable to errorEvent together with
                        // this request's error event.
                        LogUtils.d("onError: " + e);
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        errorEvent(e, MEventEnums.HomeWanBenError);

                    }

                    @Override
                    public void onNext(MResponse<List<DSubCategoryBean>> response) {
                        // A null response and a detached view are handled alike. The view, if
                        // present, gets code 0, and the error event is logged with the marker
                        // "-100" in both cases, so that marker does not tell the two cases apart.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeWanBenError, "code", "-100");
                            return;
                        }
                        // Only CODE_SUCC counts as success. Any other code is passed unchanged to
                        // onDataFail and logged as its decimal string through getCode() + "".
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeCompleteContract.View) callbackView).onShowWanBenFinish(response, gender, start == 1);
                            MEventUtils.logEvent(MEventEnums.HomeWanBenSucc);
                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeWanBenError, "code", response.getCode() + "");
                        }
                    }
                }));
    }

    /**
     * 获取本月限免
     *
     * @param gender male  female
     */
    public void getXianMianList(final int gender, int start) {

        // Same flow as getWanbenList, but the response carries a DFeaturedBaseBean, and the events
        // logged are the XianMian ones.
        add(bookApi.getTopFeaturedListXianMian(gender, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DFeaturedBaseBean>>() {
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
                        errorEvent(e, MEventEnums.HomeXianMianError);

                    }

                    @Override
                    public void onNext(MResponse<DFeaturedBaseBean> response) {
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeXianMianError, "code", "-100");
                            return;
                        }
                        // Both this method and getTopFeatured deliver through onShowCategoryList
                        // with the same arguments. The view therefore receives both lists through
                        // one method, and only the logged events differ.
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeCompleteContract.View) callbackView).onShowCategoryList(response, gender, start == 1);
                            MEventUtils.logEvent(MEventEnums.HomeXianMianSucc);
                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeXianMianError, "code", response.getCode() + "");
                        }
                    }
                }));
    }

    /**
     * 获取精选
     *
     * @param gender male  female
     */
    public void getTopFeatured(final int gender, int start) {

        // Same flow as getXianMianList, logged under the JingXuan events.
        add(bookApi.getTopFeaturedList(gender, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DFeaturedBaseBean>>() {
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
                        errorEvent(e, MEventEnums.HomeJingXuanError);


                    }

                    @Override
                    public void onNext(MResponse<DFeaturedBaseBean> response) {
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeJingXuanError, "code", "-100");
                            return;
                        }
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeCompleteContract.View) callbackView).onShowCategoryList(response, gender, start == 1);
                            MEventUtils.logEvent(MEventEnums.HomeJingXuanSucc);
                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeJingXuanError, "code", response.getCode() + "");
                        }
                    }
                }));
    }


    /**
     * 获取专题
     *
     */
    public void getTopicList(String topicId) {
        // Loads one topic by topicId. It takes no gender or start, so onShowTopicFinish gets the
        // response alone, and events use the zhuanTi names.
        add(bookApi.getZhuanTi(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DTopicList>>() {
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
                        errorEvent(e, MEventEnums.zhuanTiError);

                    }

                    @Override
                    public void onNext(MResponse<DTopicList> response) {
                        // As in the list requests, the "-100" marker covers both a null response
                        // and a detached view.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.zhuanTiError, "code", "-100");
                            return;
                        }
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeCompleteContract.View) callbackView).onShowTopicFinish(response);
                            MEventUtils.logEvent(MEventEnums.zhuanTiSucc);
                        } else {
                            // A non-success topic code reaches the view unchanged, and the same
                            // code is logged under zhuanTiError.
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.zhuanTiError, "code", response.getCode() + "");
                        }
                    }
                }));
    }

}
