/*
 * Fetches one page of subcategory books for a class id through RequestAPI, and hands the whole
 * response to the view. The request runs on the io scheduler and is observed on the main thread;
 * its subscription goes to the inherited add. The start value is captured and used again in onNext
 * to tell the view whether this is the first page. Non-success codes, null responses and thrown
 * errors all reach onDataFail and are logged as HomeSubPageError events, and each view call is
 * guarded by a null check on callbackView.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DSubCategoryBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.SubCategoryContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubCategoryPresenter extends BasePresenter<SubCategoryContract.View>
        implements BaseUIContract.BasePresenter<SubCategoryContract.View> {

    /**
     * Set once by the injected constructor and used for the one request below.
     */
    private RequestAPI bookApi;

    @Inject
    public SubCategoryPresenter(RequestAPI api) {
        this.bookApi = api;
    }

    /**
     * start is final so the anonymous observer can read it when the reply arrives; classId and
     * start are sent as is.
     */
    public void getSubCategoryList(long classId, final int start) {
        add(bookApi.getSubCategoryListNew(classId,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DSubCategoryBean>>>() {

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
                        // Logs the throwable under HomeSubPageError; the view has already been
                        // told with code 0.
                        errorEvent(e, MEventEnums.HomeSubPageError);
                    }

                    @Override
                    public void onNext(MResponse<List<DSubCategoryBean>> response) {

                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                // The flag is true only when start is exactly 1; start 0 or 2 both
                                // give false.
                                callbackView.onShowCategoryList(response, start == 1);
                                MEventUtils.logEvent(MEventEnums.HomeSubPageSucc);
                            } else {
                                // A non-success code is passed to the view unchanged and also
                                // logged with the event.
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.HomeSubPageError
                                        , "code", response.getCode() + "");
                            }
                        } else {
                            // A null response or a missing view is logged as -100, while the view,
                            // if present, gets 0.
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeSubPageError
                                    , "code", "-100");
                        }
                    }
                }));
    }
}
