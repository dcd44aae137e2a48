/*
 * Loads one page of a module's book list by subject id and hands the data to the list view,
 * telling it whether the page is the first. The request runs on the IO scheduler, and its result
 * arrives on the Android main thread. The subscription is held in the inherited composite, so
 * detach cancels it. A failure calls onDataFail and logs a normalListError event. A transport
 * error reports code 0 and logs through errorEvent; a server error reports its own code. A null
 * response or a missing view logs "-100".
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.homeData.DHomeMoreBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.BookListContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BasePresenter is extended raw, so callbackView is typed only as BaseView, and list results need
 * a cast to BookListContract.View.
 */
public class BookListPresenter extends BasePresenter implements BaseUIContract.BasePresenter{

    private RequestAPI bookApi;

    @Inject
    public BookListPresenter(RequestAPI bookApi) {
        this.bookApi=bookApi;
    }




    /**
     * Page 1 is the first page, so the view replaces its list rather than appending.
     */
    public void getNormalList(String subjectId, final int page) {
        // page is passed to getModule and also captured by the observer for the first-page check.
        Subscription subscribe=bookApi.getModule(subjectId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DHomeMoreBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("login" + e.toString());
                        if (callbackView != null) callbackView.onDataFail(0);
                        errorEvent(e, MEventEnums.normalListError);
                    }

                    @Override
                    public void onNext(MResponse<DHomeMoreBean> response) {
                        if (response != null && callbackView != null) {
                            // Only getData() is passed on, not the whole response. onDataSuccess
                            // follows the list callback.
                            if(response.getCode()==BookConstant.CODE_SUCC) {
                                ((BookListContract.View)callbackView).onShowListFinish(response.getData(), page == 1);
                                callbackView.onDataSuccess();
                            }else{
                                callbackView.onDataFail(response.getCode());
                                MEventUtils.logEvent(MEventEnums.normalListError, "code", response.getCode() + "");
                            }
                        } else {
                            // This branch also runs when the response is non-null but no view is
                            // attached. The "-100" event is logged in both cases.
                            if (callbackView!=null)
                                callbackView.onDataFail(0);
                            MEventUtils.logEvent(MEventEnums.normalListError, "code", "-100");
                        }
                    }
                });
        add(subscribe);
    }
}
