/*
 * Fetches purchase data (the product list, a chapter balance in two variants, and a new order) and
 * passes each result to the attached view, cast to PurchaseContract.View. Every method builds the
 * same pipeline: a RequestAPI call subscribed on the RxJava io scheduler, observed on the Android
 * main thread and handed to the inherited add. Each response goes one of three ways. A success
 * code reaches a show callback. Any other code reaches a failure callback plus an analytics event
 * carrying that code. A null response or an absent view gives a fallback failure logged with code
 * "-100".
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookOrder.DOrderBean;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.bean.payment.DProductsBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.PurchaseContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchasePresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    /**
     * Injected API client and the only field the constructor sets; every request in this class
     * goes through it.
     */
    private RequestAPI bookApi;

    @Inject
    public PurchasePresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Loads the products for the given type, which is passed to the API unchanged, even when null;
     * success calls onShowProductList and then onDataSuccess.
     */
    public void getProductList(Integer type) {
        add(bookApi.getProductList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DProductsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures arrive here instead of in onNext. The view
                        // gets the fixed code 1001 rather than a server code, and the throwable
                        // goes to errorEvent under ProductListError.
                        LogUtils.d("onError: " + e);
                        if (null != callbackView) {
                            ((PurchaseContract.View) callbackView).onDataFail(1001);
                        }
                        errorEvent(e, MEventEnums.ProductListError);
                    }

                    @Override
                    public void onNext(MResponse<DProductsBean> data) {
                        // A server code is reported only when both the response and the view are
                        // present. If either is null the else branch runs, so a real response that
                        // arrives after the view is gone is still logged as "-100".
                        if(null!= data && null!= callbackView ){
                            // Only CODE_SUCC counts as success. The show callback runs before
                            // onDataSuccess, so the view already holds the data when it is told
                            // the load succeeded.
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((PurchaseContract.View) callbackView).onShowProductList(data);
                                ((PurchaseContract.View) callbackView).onDataSuccess();
                            }else {
                                ((PurchaseContract.View) callbackView).onDataFail(data.getCode());
                                // The server code is logged as a string; for example, a code of
                                // 500 is logged as "500".
                                MEventUtils.logEvent(MEventEnums.ProductListError,"code",data.getCode()+"");
                            }
                        } else {
                            // Unlike onError, a missing response reaches the view as 0, not 1001.
                            if (null != callbackView){
                               ((PurchaseContract.View) callbackView).onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.ProductListError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Requests the balance for one chapter, identified by book id, chapter id and local chapter
     * id. RequestIAPBalance is logged before the request is sent, so it counts every attempt,
     * whether or not it succeeds.
     */
    public void getBalance(String bookId, String chapterId, long localChapterId) {
        MEventUtils.logEvent(MEventEnums.RequestIAPBalance);
        add(bookApi.getBuy(bookId,chapterId,localChapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DBalanceBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both balance methods use 1002 for transport failures, so the view cannot
                        // tell from the code which of the two requests failed.
                        LogUtils.d("onError: " + e);
                        if (null != callbackView) {
                            ((PurchaseContract.View) callbackView).onDataFail(1002);
                        }
                        errorEvent(e, MEventEnums.IAPBalanceError);
                    }

                    @Override
                    public void onNext(MResponse<DBalanceBean> data) {
                        if(null!= data && null!= callbackView ){
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((PurchaseContract.View) callbackView).onShowBalance(data);
                                ((PurchaseContract.View) callbackView).onDataSuccess();
                            }else {
                                ((PurchaseContract.View) callbackView).onDataFail(data.getCode());
                                MEventUtils.logEvent(MEventEnums.IAPBalanceError,"code",data.getCode()+"");
                            }
                        } else {
                            // A null response is also reported as 1002 here, the same code as a
                            // transport error.
                            if (null != callbackView){
                                ((PurchaseContract.View) callbackView).onDataFail(1002);
                            }
                            MEventUtils.logEvent(MEventEnums.IAPBalanceError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Same flow as getBalance without the local chapter id, but it also accepts two extra response
     * codes as results.
     */
    public void getBalance2(String bookId, String chapterId) {
        MEventUtils.logEvent(MEventEnums.RequestIAPBalance);
        add(bookApi.getBuy2(bookId,chapterId)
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
                            ((PurchaseContract.View) callbackView).onDataFail(1002);
                        }
                        errorEvent(e, MEventEnums.IAPBalanceError);
                    }

                    @Override
                    public void onNext(MResponse<DBalanceBean> data) {
                        if(null!= data && null!= callbackView ){
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((PurchaseContract.View) callbackView).onShowBalance(data);
                                ((PurchaseContract.View) callbackView).onDataSuccess();
                            }else {
                                // CODE_BUY_SUCC and CODE_UNCOME are not treated as errors: both go
                                // to onShowBalance203 and then onDataSuccess, and neither is
                                // logged as IAPBalanceError. Any other non-success code takes the
                                // failure path.
                                if (data.getCode() == BookConstant.CODE_BUY_SUCC||data.getCode() == BookConstant.CODE_UNCOME){
                                    ((PurchaseContract.View) callbackView).onShowBalance203(data);
                                    ((PurchaseContract.View) callbackView).onDataSuccess();
                                }else {
                                    ((PurchaseContract.View) callbackView).onDataFail(data.getCode());
                                    MEventUtils.logEvent(MEventEnums.IAPBalanceError,"code",data.getCode()+"");
                                }
                            }
                        } else {
                            if (null != callbackView){
                                ((PurchaseContract.View) callbackView).onDataFail(1002);
                            }
                            MEventUtils.logEvent(MEventEnums.IAPBalanceError,"code","-100");
                        }
                    }
                })
        );
    }

    /**
     * Creates an order for one product. When UsersModel reports no logged-in user it returns at
     * once, without telling the view or logging any event.
     */
    public void createOrder(String productId) {
        if (!UsersModel.getInstance().isLogin()){
            return;
        }
        MEventUtils.logEvent(MEventEnums.RequestCreateOrder);
        add(bookApi.getCreate_order(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DOrderBean>>() {
                    // Unlike the other methods here, onDataSuccess fires on completion rather than
                    // in onNext. It therefore follows onGetOrder, and it also follows orderError
                    // when a failing code is followed by normal completion.
                    @Override
                    public void onCompleted() {
                        if(null != callbackView)
                            ((PurchaseContract.View) callbackView).onDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors reach the view as 0, the same code used for a null
                        // response, and no onCompleted follows, so onDataSuccess is not sent.
                        LogUtils.d("onError: " + e);
                        if (null != callbackView)
                            ((PurchaseContract.View) callbackView).onDataFail(0);
                        errorEvent(e, MEventEnums.CreateOrderFail);
                    }

                    @Override
                    public void onNext(MResponse<DOrderBean> data) {
                        if(null!= data && null!= callbackView ){
                            // A success code delivers the order through onGetOrder. Any other code
                            // goes to orderError together with the server message, not to
                            // onDataFail.
                            if(data.getCode() == BookConstant.CODE_SUCC){
                                ((PurchaseContract.View) callbackView).onGetOrder(data);
                            }else {
                                ((PurchaseContract.View) callbackView).orderError(data.getCode(),data.getMsg());
                                MEventUtils.logEvent(MEventEnums.CreateOrderFail,"code",data.getCode()+"");
                            }
                        } else {
                            if (null != callbackView){
                                ((PurchaseContract.View) callbackView).onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.CreateOrderFail,"code","-100");
                        }
                    }
                })
        );
    }
}
