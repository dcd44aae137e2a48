/*
 * Loads the ranking categories and one page of items for a category, and delivers them to a view
 * cast to RankingContract.View. Both requests run on the io scheduler, deliver on the Android main
 * thread and are registered through the inherited add. Generic success and failure notices go
 * through the base callbackView without a cast; only the data callbacks need the ranking view
 * type. onDataSuccess is sent from onCompleted, so it follows the data or failure callback of any
 * stream that ends normally, while a stream that errors never sends it.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.bean.chartRank.DRankItemBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.RankingContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingListPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public RankingListPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Fetches the category list and hands it to onShowRankList; a success code also logs RankSucc.
     */
    public void getRankingList() {
        add(bookApi.getCategoryListNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (null != callbackView)
                            callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are reported as 0, the same code as a null response,
                        // and the throwable goes to errorEvent under RankError.
                        LogUtils.d("onError: " + e);
                        if (null != callbackView)
                            callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.RankError);
                    }

                    @Override
                    public void onNext(MResponse<List<DCategoryBean>> data) {
                        // A response that arrives after the view is detached falls into the else
                        // branch and is logged with code "-100".
                        if (null != data && null != callbackView) {
                            if (data.getCode() == BookConstant.CODE_SUCC) {
                                ((RankingContract.View) callbackView).onShowRankList(data);
                                MEventUtils.logEvent(MEventEnums.RankSucc);
                            } else {
                                callbackView.onDataFail(data.getCode());
                                // A non-success server code reaches the view unchanged and is
                                // logged as a string.
                                MEventUtils.logEvent(MEventEnums.RankError,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.RankError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Fetches one page of items for a category; page and completeState are passed to the API
     * unchanged.
     */
    public void getRankingItem(long categoryId, int page, Integer completeState) {
        add(bookApi.getSubCategoryList2(categoryId, page, completeState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DRankItemBean>>() {
                    @Override
                    public void onCompleted() {
                        if (null != callbackView)
                            callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);
                        if (null != callbackView)
                            callbackView.onDataFail(0);
                        // Item failures are logged under RankItemError, separate from the category
                        // list's RankError.
                        errorEvent(e, MEventEnums.RankItemError);
                    }

                    @Override
                    public void onNext(MResponse<DRankItemBean> data) {
                        if (null != data && null != callbackView) {
                            if (data.getCode() == BookConstant.CODE_SUCC) {
                                ((RankingContract.View) callbackView).onShowRankItemList(data,page==1);
                                // This logs the same RankSucc event as the category list, so
                                // successes of the two requests share one event name.
                                MEventUtils.logEvent(MEventEnums.RankSucc);
                            } else {
                                callbackView.onDataFail(data.getCode());
                                MEventUtils.logEvent(MEventEnums.RankItemError,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.RankItemError,"code","-100");
                        }
                    }
                })
        );
    }
}
