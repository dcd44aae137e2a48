/*
 * Fetches a list for one bookId and hands its data to a view that must implement
 * RebookContract.View. The request runs on the io scheduler with callbacks on the main thread, and
 * success is signalled from onNext, so onCompleted has nothing to do.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DRebookList;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.RebookContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RebookListPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public RebookListPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * A success code delivers response.getData() and then onDataSuccess. Any other code gives
     * onDataFail with that code and a rebookListError event carrying it.
     */
    public void getRebookList(String bookId) {
        add(bookApi.getRebookList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DRebookList>>() {
                    @Override
                    public void onNext(MResponse<DRebookList> response) {
                        if (response != null && callbackView != null) {
                            if (response.getCode() == BookConstant.CODE_SUCC) {
                                ((RebookContract.View) callbackView).onRebookResult(response.getData());
                                callbackView.onDataSuccess();
                            } else {
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.rebookListError,"code", response.getCode()+"");
                            }
                        } else {
                            // Reached for a null response or a missing view; in this branch the
                            // event always carries -100.
                            if (callbackView != null) callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.rebookListError,"code", "-100");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("login"+e.toString());
                        // Transport errors report BookConstant.CODE_Network rather than the 0 used
                        // for a null response, which lets the view tell the two cases apart.
                        if (callbackView != null) callbackView.onDataFail(BookConstant.CODE_Network);
                        errorEvent(e, MEventEnums.rebookListError);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }


}
