/*
 * Fetches the chart list through the injected RequestAPI, running the call on the IO scheduler and
 * delivering callbacks on the Android main thread. A response with CODE_SUCC goes to
 * onShowRankList and logs HomeRankSucc. Any other code goes to onDataFail and is logged under
 * HomeRankError, and a thrown error is passed to errorEvent with that same event.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.chartRank.DChartBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.TopRankContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the chart list. Each callback casts callbackView to TopRankContract.View, so the attached
 * view must implement it.
 */
public class TopRankPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    /**
     * Set once by the constructor; getRankList is its only user here.
     */
    private RequestAPI bookApi;

    @Inject
    public TopRankPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * 榜单
     *
     */
    public void getRankList() {
        // Takes no paging or gender arguments, so each call fetches the whole chart list again as
        // a new request handed to add.
        add(bookApi.getChart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DChartBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Called only after onNext and never after onError. The view therefore
                        // sees onDataSuccess even when onNext has just reported a non-success
                        // code.
                        if (callbackView != null) {
                            callbackView.onDataSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        // No server code exists for a thrown error, so the view gets 0.
                        if (callbackView != null) {
                            callbackView.onDataFail(0);
                        }
                        errorEvent(e,MEventEnums.HomeRankError );

                    }

                    @Override
                    public void onNext(MResponse<List<DChartBean>> response) {
                        // "-100" marks both a null response and a detached view. Only a view that
                        // is still attached is told, and it gets code 0.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeRankError,"code","-100" );
                            return;
                        }
                        // Only CODE_SUCC reaches onShowRankList; every other code goes unchanged
                        // to onDataFail and into the HomeRankError event.
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((TopRankContract.View) callbackView).onShowRankList(response);
                            MEventUtils.logEvent(MEventEnums.HomeRankSucc);
                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeRankError,"code",response.getCode() +"" );
                        }
                    }
                }));
    }


}
