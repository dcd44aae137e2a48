/*
 * Loads the logged-in user's balance, hands it to MineContract.View, and keeps the VIP flag in
 * UsersModel in step with the reply. Failures go to onDataFail and are logged as MineBalanceError.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.MineContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Typed as BasePresenter<MineContract.View>, so callbackView needs no cast here.
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements BaseUIContract.BasePresenter<MineContract.View> {

    private RequestAPI bookApi;

    @Inject
    public MinePresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * 获取零币接口
     */
    public void getBalance() {
        // For a user who is not logged in, no request is made and the view receives neither
        // success nor failure.
        if (!UsersModel.getInstance().isLogin()) return;

        add(bookApi.getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DBalanceBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);

                        if (null != callbackView) {
                            callbackView.onDataFail(0);
                        }

                        errorEvent(e,MEventEnums.MineBalanceError);
                    }

                    @Override
                    public void onNext(MResponse<DBalanceBean> dbRsp) {

                        // A null response or absent view logs "-100" and notifies the view only if
                        // one exists.
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }

                            MEventUtils.logEvent(MEventEnums.MineBalanceError,"code","-100");

                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {
                            // The VIP flag is refreshed before the view is notified, and only when
                            // data is present. onShowBalance is still called when the response
                            // carries null data.
                            if (dbRsp.getData()!=null)
                                UsersModel.getInstance().checkUpdateVIP(dbRsp.getData().isVip());
                            callbackView.onShowBalance(dbRsp);
                            callbackView.onDataSuccess();
                        } else{
                            // The server code is forwarded as is. For example, code 403 gives
                            // onDataFail(403) and a logged "code" of "403".
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.MineBalanceError,"code",dbRsp.getCode()+"");
                        }
                    }
                }));
    }


}
