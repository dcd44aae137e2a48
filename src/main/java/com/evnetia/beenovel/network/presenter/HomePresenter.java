/*
 * Fetches home-screen data, book details and push-token registration results from RequestAPI, then
 * routes each outcome to the home view and the event log. Every public method follows the same
 * path: it builds a request, subscribes on the io scheduler, delivers on the Android main thread,
 * and hands the subscription to add(). The Observer then checks callbackView and compares the
 * response code with BookConstant.CODE_SUCC before calling a HomeContract.View method. No method
 * reads state that another one sets. Besides the inherited callbackView, the only state in play is
 * the SharedPrefUtil keys that register_device_token and getInstall_recommend_books read or write.
 */
package com.evnetia.beenovel.network.presenter;

import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.contract.BaseUIContract;
import com.evnetia.beenovel.network.contract.HomeContract;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ReaderUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the home screen. It extends the raw BasePresenter, so callbackView must be cast to
 * HomeContract.View for the home-specific callbacks. Every subscription is handed to add().
 */
public class HomePresenter extends BasePresenter implements BaseUIContract.BasePresenter {

    /**
     * Injected once through the constructor and used by every request method below.
     */
    private RequestAPI request;

    @Inject
    public HomePresenter(RequestAPI request) {
        this.request = request;
    }

    /**
     * Loads one home tab by tabId. On success the view gets onHomeTabCompleted with the whole
     * response before onDataSuccess. No success event is logged here, unlike syncHomeData.
     */
    public void syncHomeTabData(final String tabId) {
        add(request.getHomeTab(tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DHomeTabData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("login: " + e.toString());

                        // Transport errors reach the view as onDataFail(0), and only while a view
                        // is attached.
                        if (null != callbackView) {
                            callbackView.onDataFail(0);
                        }

                        // The error event is logged after the view callback and regardless of
                        // whether a view was attached.
                        errorEvent(e,MEventEnums.HomeTabError);
                    }

                    @Override
                    public void onNext(MResponse<DHomeTabData> dbRsp) {

                        // A null response and a missing view share this branch. The view is told
                        // only if it exists, but HomeTabError is logged with the sentinel code
                        // "-100" in both cases, so a reply that arrives with callbackView null is
                        // still counted as an error.
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeTabError,"code","-100");

                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {

                            ((HomeContract.View) callbackView).onHomeTabCompleted(dbRsp);
                            callbackView.onDataSuccess();

                        } else {
                            // Any code other than CODE_SUCC is forwarded unchanged and logged as a
                            // string. For example, code 401 gives onDataFail(401) and a "code"
                            // value of "401".
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeTabError,"code",dbRsp.getCode()+"");
                        }
                    }
                })
        );
    }

    /**
     * The gender is captured as a final for the anonymous Observer and passed back with the data.
     * A call to syncHomeData(1) therefore yields onHomeDataCompleted(rsp, 1), even if another call
     * with a different gender is made before this reply arrives.
     */
    public void syncHomeData(final int gender) {

        add(request.getHome2(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DHomeHeaderData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("login: " + e.toString());

                        if (null != callbackView) {
                            callbackView.onDataFail(0);
                        }

                        errorEvent(e,MEventEnums.HomeInterfaceError);
                    }

                    @Override
                    public void onNext(MResponse<DHomeHeaderData> dbRsp) {

                        // As in syncHomeTabData, a null response or absent view logs
                        // HomeInterfaceError with "-100" and notifies the view only if one exists.
                        if (null == dbRsp || null == callbackView) {

                            if (null != callbackView) {
                                callbackView.onDataFail(0);
                            }
                            MEventUtils.logEvent(MEventEnums.HomeInterfaceError,"code","-100");
                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {

                            ((HomeContract.View) callbackView).onHomeDataCompleted(dbRsp, gender);
                            callbackView.onDataSuccess();
                            // The success event is logged only after both view callbacks have run.
                            MEventUtils.logEvent(MEventEnums.HomeInterfaceSucc);
                        } else {
                            callbackView.onDataFail(dbRsp.getCode());
                            MEventUtils.logEvent(MEventEnums.HomeInterfaceError,"code",dbRsp.getCode()+"");
                        }
                    }
                })
        );
    }

    //firebase 上传用户token
    public void register_device_token(String firebaseToken){
        // A null APPLINK_JSON becomes an empty string, so the request always gets a non-null link.
        // The link is sent with the token and ReaderUtils.getInstallTime().
        String link;
        if (null==SharedPrefUtil.getInstance().getString("APPLINK_JSON"))
            link="";
        else
            link=SharedPrefUtil.getInstance().getString("APPLINK_JSON");
        add(request.register_device_token(firebaseToken,link, ReaderUtils.getInstallTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The view is not told, and FIREBASE_MESSAGE_TOKEN
                        // is left as it was.
                        errorEvent(e,MEventEnums.TokenError);
                    }

                    @Override
                    public void onNext(MResponse dbRsp) {
                        // Any code other than CODE_SUCC clears FIREBASE_MESSAGE_TOKEN to an empty
                        // string. No view callback is made for either outcome.
                        if (dbRsp.getCode() != BookConstant.CODE_SUCC)
                            SharedPrefUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN","");
                    }
                })
        );
    }

    //firebase 删除用户token
    public void unregister_device_token(String firebaseToken) {
        // The outcome reaches the view only through unregister_device_token_Success or
        // unregister_device_token_failure, and a network error also gives failure. onDataSuccess
        // and onDataFail are not called on any path.
        add(request.unregister_device_token(firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        errorEvent(e,MEventEnums.TokenError);

                        if (null != callbackView) {
                            ((HomeContract.View) callbackView).unregister_device_token_failure();
                        }
                    }

                    @Override
                    public void onNext(MResponse dbRsp) {
                        // With no view attached the reply is dropped, and no event is logged on
                        // this path.
                        if (null == callbackView) return;
                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeContract.View) callbackView).unregister_device_token_Success();
                        } else
                            ((HomeContract.View) callbackView).unregister_device_token_failure();
                    }
                })
        );
    }

    public void getInstall_recommend_books() {
        // The gender comes from the stored DEFAULT_GENDER value at call time rather than from a
        // parameter.
        int gender = SharedPrefUtil.getInstance().getInt("DEFAULT_GENDER");
        add(request.getInstall_recommend_books(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<List<DBookShelf>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here. The view gets no onDataFail, and neither
                        // does a non-success code below.
                        errorEvent(e,MEventEnums.Install_recommend_book_Error);
                        LogUtils.d("login" + e.toString());
                    }

                    @Override
                    public void onNext(MResponse<List<DBookShelf>> dbRsp) {
                        // A null response or missing view logs Install_recommend_book_Error with
                        // "-100" and returns without any view callback.
                        if (null == dbRsp || null == callbackView) {
                            MEventUtils.logEvent(MEventEnums.Install_recommend_book_Error,"code","-100");
                            return;
                        }

                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {
                            // On this path the success event is logged before the view callbacks,
                            // the opposite order to syncHomeData.
                            MEventUtils.logEvent(MEventEnums.Install_recommend_book_success);
                            ((HomeContract.View) callbackView).onInstallBookCompleted(dbRsp);
                            callbackView.onDataSuccess();
                        } else {
                            MEventUtils.logEvent(MEventEnums.Install_recommend_book_Error,"code",dbRsp.getCode()+"");
                        }
                    }
                })
        );
    }

    public void getBookDetail(final String bookId) {
        // Fetches one book by id through getBookDetailApplink. Only onError reports failure to the
        // view, as onDataFail(0).
        add(request.getBookDetailApplink(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MResponse<DPBookData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError: " + e);

                        if (null != callbackView) {
                            callbackView.onDataFail(0);
                        }

                        errorEvent(e,MEventEnums.AppLinkGetBookError);
                    }

                    @Override
                    public void onNext(MResponse<DPBookData> dbRsp) {
                        // A null response or missing view is dropped silently, with no callback
                        // and no event.
                        if (null == dbRsp || null == callbackView) {
                            return;
                        }

                        // A non-success code falls through with no view callback and no event.
                        // Only CODE_SUCC leads to onShowBookResult, onDataSuccess and an
                        // AppLinkGetBookSucc event carrying the bookId.
                        if (dbRsp.getCode() == BookConstant.CODE_SUCC) {
                            ((HomeContract.View) callbackView).onShowBookResult(dbRsp);
                            callbackView.onDataSuccess();
                            MEventUtils.logEvent(MEventEnums.AppLinkGetBookSucc,"bookId",bookId);
                        }
                    }
                })
        );
    }
}
