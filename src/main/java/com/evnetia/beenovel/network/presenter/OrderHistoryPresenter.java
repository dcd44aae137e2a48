/*
 * Loads paged account history for a logged-in user: consumption records, recharge records and
 * expiring records. Each method passes page to its RequestAPI call and returns the list, along
 * with the caller's isRefresh flag unchanged, to the matching OrderHistoryContract.View method.
 * Unlike the other presenters here, onDataSuccess is sent from onCompleted rather than from
 * onNext. Each list has its own pair of success and error events.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DConsumeListBean;
import com.evnetia.beenovel.bean.DRechargeListBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.OrderHistoryContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * It extends the raw BasePresenter, so callbackView is cast to OrderHistoryContract.View for the
 * list callbacks.
 */
public class OrderHistoryPresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    private RequestAPI bookApi;

    @Inject
    public OrderHistoryPresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * 获取消费列表接口
     */
    public void getConsume_list(int page, boolean isRefresh) {
        // For a guest, no request is made and no callback is sent, so the view's loading state is
        // not ended by this call.
        if (!UsersModel.getInstance().isLogin()) return;

        add(bookApi.getConsume_list(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DConsumeListBean>>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava sends onCompleted only when the stream ends without an error.
                        // After any onNext branch, including the one that called onDataFail, a
                        // normal completion is followed by onDataSuccess. After onError this is
                        // never sent.
                        if (callbackView != null)
                            callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);

                        if (null != callbackView) {

                            callbackView.onDataFail(0);
                        }

                        errorEvent(e,MEventEnums.ConsumelistError);
                    }

                    @Override
                    public void onNext(MResponse<List<DConsumeListBean>> dbRsp) {

                        // A null response or absent view logs ConsumelistError with "-100". The
                        // view, if present, gets onDataFail(0).
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }

                            MEventUtils.logEvent(MEventEnums.ConsumelistError,"code","-100");

                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {

                            ((OrderHistoryContract.View) callbackView).onShowConsumeFinish(dbRsp.getData(), isRefresh);
                            MEventUtils.logEvent(MEventEnums.ConsumelistSucc);

                        } else{
                            // The server code is forwarded and logged as a string. For example,
                            // code 500 gives onDataFail(500) and a "code" value of "500".
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.ConsumelistError,"code",dbRsp.getCode()+"");
                        }
                    }
                }));
    }

    /**
     * 获取充值列表接口
     */
    public void getRecharge_list(int page, boolean isRefresh) {
        // Recharge history reports through the BuyOrder events and onShowBuyOrderFinish rather
        // than names that mention recharge.
        if (!UsersModel.getInstance().isLogin()) return;

        add(bookApi.getRecharge_list(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DRechargeListBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (callbackView != null)
                            callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);

                        if (null != callbackView) {

                            callbackView.onDataFail(0);
                        }

                        // Transport errors are logged under BuyOrderError after the view gets
                        // onDataFail(0).
                        errorEvent(e,MEventEnums.BuyOrderError);
                    }

                    @Override
                    public void onNext(MResponse<List<DRechargeListBean>> dbRsp) {

                        // A null response or absent view logs BuyOrderError with "-100" and
                        // returns before any list callback.
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.BuyOrderError,"code","-100");
                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {

                            ((OrderHistoryContract.View) callbackView).onShowBuyOrderFinish(dbRsp.getData(), isRefresh);
                            MEventUtils.logEvent(MEventEnums.BuyOrderSucc);
                        } else{
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.BuyOrderError,"code",dbRsp.getCode()+"");
                        }
                    }
                }));
    }

    /**
     * Expiring records use the same DRechargeListBean element type as recharge history, with their
     * own ExpireList events and onShowExpireFinish. The same login guard returns with no callbacks
     * for guests.
     */
    public void getExpire_list(int page, boolean isRefresh) {
        if (!UsersModel.getInstance().isLogin()) return;

        add(bookApi.getExpire_list(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DRechargeListBean>>>() {
                    @Override
                    public void onCompleted() {
                        // As in the other lists, onDataSuccess follows whichever onNext branch
                        // ran, as long as the stream completes normally.
                        if (callbackView != null)
                            callbackView.onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);

                        if (null != callbackView) {

                            callbackView.onDataFail(0);
                        }

                        errorEvent(e,MEventEnums.ExpireListError);
                    }

                    @Override
                    public void onNext(MResponse<List<DRechargeListBean>> dbRsp) {

                        // A null response or absent view logs ExpireListError with "-100". The
                        // view, if attached, gets onDataFail(0).
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }

                            MEventUtils.logEvent(MEventEnums.ExpireListError,"code","-100");

                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {

                            ((OrderHistoryContract.View) callbackView).onShowExpireFinish(dbRsp.getData(), isRefresh);
                            MEventUtils.logEvent(MEventEnums.ExpireListSucc);

                        } else{
                            // The server code is forwarded to the view and logged under
                            // ExpireListError.
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.ExpireListError,"code",dbRsp.getCode()+"");
                        }
                    }
                }));
    }
}
