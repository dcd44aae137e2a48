/*
 * Fetches one page of the user's reading history and passes the list to the history view, flagging
 * whether it is the first page. The request runs on the IO scheduler, and its result arrives on
 * the Android main thread. The subscription is held in the inherited composite, so detach cancels
 * it. A transport error, a non-success code or a null response calls onDataFail and logs a
 * historyListError event. Codes 0 and "-100" stand for the transport error and the null or
 * viewless case.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookshelf.DReadHistory;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.HistoryContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Raw BasePresenter: the view is cast to HistoryContract.View on every callback.
 */
public class HistoryListPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public HistoryListPresenter(RequestAPI bookApi) {
        this.bookApi=bookApi;
    }

    /**
     * page is final because the callback reads it to decide whether this page replaces the list.
     */
    public void getHistoryList(final int page) {
        // The page number is the only request parameter; the server decides the page size.
        Subscription subscribe=bookApi.getHistoryList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DReadHistory>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The log tag text "login" is kept as it stands; only the exception's
                        // toString is added.
                        LogUtils.d("login" + e.toString());
                        if (callbackView != null)
                            callbackView.onDataFail(0);

                        errorEvent(e, MEventEnums.historyListError);
                    }

                    @Override
                    public void onNext(MResponse<List<DReadHistory>> listMResponse) {
                        if (listMResponse != null && callbackView != null) {
                            // A success passes getData(), which may be the list or null as the
                            // server sent it, with page == 1 as the replace flag. For example,
                            // page 2 gives false, so the view appends.
                            if(listMResponse.getCode()==BookConstant.CODE_SUCC) {
                                ((HistoryContract.View)callbackView).onHistoryResult(listMResponse.getData(), page == 1);
                                callbackView.onDataSuccess();
                            }else {
                                // A server error passes its own code to onDataFail and logs that
                                // code, not "-100".
                                callbackView.onDataFail(listMResponse.getCode());
                                MEventUtils.logEvent(MEventEnums.historyListError, "code", listMResponse.getCode() + "");
                            }
                        } else {
                            // This is reached when the response is null or the view is absent. The
                            // "-100" event is logged even if no view is told.
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.historyListError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }
}
