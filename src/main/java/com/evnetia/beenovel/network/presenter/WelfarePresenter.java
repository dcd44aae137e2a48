/*
 * Runs the welfare-center requests through the injected RequestAPI: gift center, new-user gift
 * list, daily check, check-in list and gift add. Each request runs on the IO scheduler with
 * callbacks on the Android main thread. A success goes to a WelfareContract.View method and logs a
 * success event, and other codes go to onDataFail and log an error event carrying that code. The
 * code reported when no server code exists differs by method: getGiftCenter and getNewUserGiftList
 * report BookConstant.CODE_Network, and the others report 0. giftAdd picks its event names from
 * its type argument.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.WelfareContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Welfare-center requests. Each callback casts callbackView to WelfareContract.View, so the
 * attached view must implement it. onCompleted runs after onNext in every method, so onDataSuccess
 * also follows a reported failure.
 */
public class WelfarePresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    /**
     * Set once by the constructor and shared by all five request methods.
     */
    private RequestAPI bookApi;

    @Inject
    public WelfarePresenter(RequestAPI bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * 福利中心
     *
     */
    public void getGiftCenter() {
        // Failures with no server code are reported as CODE_Network here rather than 0, and
        // getNewUserGiftList does the same.
        add(bookApi.getGiftCenterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DGiftCenterBean>>() {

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
                            // A thrown error has no server code, so CODE_Network stands in as the
                            // code the view receives.
                            callbackView.onDataFail(BookConstant.CODE_Network);
                        }
                        errorEvent(e,MEventEnums.WealCenterError);

                    }

                    @Override
                    public void onNext(MResponse<DGiftCenterBean> response) {
                        // A detached view still logs WealCenterError with "-100"; only the view
                        // call is skipped.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(BookConstant.CODE_Network);
                            }
                            MEventUtils.logEvent(MEventEnums.WealCenterError,"code","-100" );
                            return;
                        }
                        // Only CODE_SUCC reaches onShowGiftCenter; any other code goes unchanged
                        // to the view and the error event.
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((WelfareContract.View) callbackView).onShowGiftCenter(response);
                            MEventUtils.logEvent(MEventEnums.WealCenterSucc);

                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.WealCenterError,"code",response.getCode() +"" );
                        }
                    }
                }));
    }

    /**
     * 新人专享
     *
     */
    public void getNewUserGiftList() {
        // Same flow as getGiftCenter, with CODE_Network for failures that have no server code, but
        // the success goes to onShowNewUserGiftList and events use the NewUserGift names.
        add(bookApi.getNewUserGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DNewUserGiftBean>>() {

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
                            callbackView.onDataFail(BookConstant.CODE_Network);
                        }
                        errorEvent(e,MEventEnums.NewUserGiftError);

                    }

                    @Override
                    public void onNext(MResponse<DNewUserGiftBean> response) {
                        // The null-response and detached-view cases share one branch and one
                        // "-100" event.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(BookConstant.CODE_Network);
                            }
                            MEventUtils.logEvent(MEventEnums.NewUserGiftError,"code","-100" );
                            return;
                        }
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((WelfareContract.View) callbackView).onShowNewUserGiftList(response);

                            MEventUtils.logEvent(MEventEnums.NewUserGiftSucc);

                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.NewUserGiftError,"code",response.getCode() +"" );

                        }
                    }
                }));
    }

    /**
     * 签到
     *
     */
    public void getDailyCheck() {
        // A failure without a server code reaches the view as 0 here. The result, also for codes
        // 500 and 100, goes to onDailyCheckResult.
        add(bookApi.getDailyCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DDailyCheckBean>>() {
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
                        errorEvent(e,MEventEnums.CheckInDayError );

                    }

                    @Override
                    public void onNext(MResponse<DDailyCheckBean> response) {
                        // Unlike the gift-center requests, a null response reports 0 rather than
                        // CODE_Network.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.CheckInDayError,"code","-100" );
                            return;
                        }
                        // On CODE_SUCC the result reaches onDailyCheckResult and CheckInDaySucc is
                        // logged. The CODE_Checked and CODE_LOGIN branch below reaches the same
                        // view method but logs no event at all.
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((WelfareContract.View) callbackView).onDailyCheckResult(response);
                            MEventUtils.logEvent(MEventEnums.CheckInDaySucc);
                        } else if (response.getCode() == BookConstant.CODE_Checked || response.getCode() == BookConstant.CODE_LOGIN) {
                            // Already checked in and not signed in: the view tells the user.
                            ((WelfareContract.View) callbackView).onDailyCheckResult(response);
                        } else {
                            // Only codes other than CODE_SUCC, CODE_Checked and CODE_LOGIN reach
                            // onDataFail and the CheckInDayError event.
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.CheckInDayError,"code",response.getCode() +"" );
                        }
                    }
                }));
    }

    /**
     * 签到列表
     *
     */
    public void getDailyCheckList() {
        // Fetches the check-in list but parses it as a DGiftCenterBean and hands a success to
        // onShowGiftCenter, the same view method getGiftCenter uses. The view receives both
        // results through that one method, and only the logged events differ.
        add(bookApi.getDaily_check_list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DGiftCenterBean>>() {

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
                        errorEvent(e,MEventEnums.CheckListError );

                    }

                    @Override
                    public void onNext(MResponse<DGiftCenterBean> response) {
                        // A null response or detached view logs CheckListError with "-100", and an
                        // attached view gets 0.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.CheckListError,"code","-100" );

                            return;
                        }
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((WelfareContract.View) callbackView).onShowGiftCenter(response);
                            MEventUtils.logEvent(MEventEnums.CheckListSucc);

                        } else {
                            callbackView.onDataFail(response.getCode());
                            MEventUtils.logEvent(MEventEnums.CheckListError,"code",response.getCode() +"" );

                        }
                    }
                }));
    }

    /**
     * 任务添加
     * @param  giftId
     * @param type 1 每日任务  0 新人任务
     */
    public void giftAdd(int giftId, final int type) {
        // giftId is passed to the server unchanged. type only selects which events are logged, and
        // values other than 0 or 1 log none.
        add(bookApi.getGiftAdd(giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DDailyCheckBean>>() {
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
                        // type 0 logs under NewUserTaskError and type 1 under EeveryDayTaskError.
                        // For example, a failing giftAdd(7, 2) still calls onDataFail(0) but logs
                        // no event.
                        if (type ==0 ){
                            errorEvent(e,MEventEnums.NewUserTaskError );
                        }else if (type ==1 ){
                            errorEvent(e,MEventEnums.EeveryDayTaskError );
                        }

                    }

                    @Override
                    public void onNext(MResponse<DDailyCheckBean> response) {
                        // "-100" again marks both a null response and a detached view, and it is
                        // logged only for types 0 and 1.
                        if (null == response || callbackView == null) {
                            if (callbackView != null) {
                                callbackView.onDataFail(0);
                            }
                            if (type ==0 ){
                                MEventUtils.logEvent(MEventEnums.NewUserTaskError,"code","-100" );
                            }else if (type ==1 ){
                                MEventUtils.logEvent(MEventEnums.EeveryDayTaskError,"code","-100" );

                            }
                            return;
                        }
                        if (response.getCode() == BookConstant.CODE_SUCC) {
                            ((WelfareContract.View) callbackView).onGiftAddFinish(response);


                            // Success events are NewUserTask for type 0 and EeveryDayTask for type
                            // 1. The onGiftAddFinish call above happens for every type.
                            if (type ==0 ){
                                MEventUtils.logEvent(MEventEnums.NewUserTask);
                            }else if (type ==1 ){
                                MEventUtils.logEvent(MEventEnums.EeveryDayTask);
                            }
                        } else {
                            // The server code reaches the view for every type but is logged only
                            // for types 0 and 1.
                            callbackView.onDataFail(response.getCode());
                            if (type ==0 ){
                                MEventUtils.logEvent(MEventEnums.NewUserTaskError,"code",response.getCode() +"" );
                            }else if (type ==1 ){
                                MEventUtils.logEvent(MEventEnums.EeveryDayTaskError,"code",response.getCode() +"" );

                            }
                        }
                    }
                }));
    }

}
