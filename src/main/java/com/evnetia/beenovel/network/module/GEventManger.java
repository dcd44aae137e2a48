/*
 * Sends first-open, session-start and in-app-purchase events through RequestAPI.sendGEvent, each
 * built from device details and the advertising ID. A lazily created singleton holds the API, the
 * cached advertising info, one shared CompositeSubscription and the first-open retry state
 * (failure count and last attempt time). Each public send method starts a new thread, which
 * subscribes to the request on the io scheduler, takes results on the main thread, and adds the
 * subscription to the composite. On a first-open reply with a bookid, the bookid and the whole
 * reply map are stored, first-open is marked finished, and EVENT_DP_SUCCESS is posted on
 * LiveEventBus.
 */
package com.evnetia.beenovel.network.module;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.map.MapUtil;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 谷歌事件
 */
public class GEventManger {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile GEventManger sInstance;
    /**
     * Stays null until the first addSubscription call, and unsubscribe sets it back to null.
     */
    private CompositeSubscription mCompositeSubscription;
    private RequestAPI bookApi;
    /**
     * Counts failed first-open attempts, either errors or non-success codes. Once it reaches 4,
     * sendFirstOpenOn marks first-open finished and stops sending.
     */
    private int nCount = 0;
    /**
     * This interval is applied only after a failure (nCount > 0), so the very first attempt is
     * never delayed.
     */
    public static long EventMinuteTime = 3000;		//事件发送时间间隔
    /**
     * Holds the millisecond time of the last first-open attempt or failure, starting at 0.
     */
    private long deltaTime = 0;

    /**
     * Holds the advertising info after it is first fetched successfully. If a fetch fails it stays
     * null, so the next event tries the fetch again.
     */
    private AdvertisingIdClient.Info adInfo;
    public static final String TAG =GEventManger.class.getName();


    /**
     * Takes the RequestAPI from the application component, so MainApplication must be set up
     * before the first getInstance call.
     */
    private GEventManger() {
        bookApi = MainApplication.getInstance().getAppComponent().getReaderApiService();
    }

    /**
     * Uses double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static GEventManger getInstance() {
        if (sInstance == null) {
            synchronized (GEventManger.class) {
                if (sInstance == null)
                    sInstance = new GEventManger();
            }
        }
        return sInstance;
    }

    /**
     * Stops the requests under way; the next request starts a new composite.
     */
    public synchronized void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }


    /**
     * The composite is created on first use and holds every request started here. Synchronized,
     * as each event adds its request from its own worker thread.
     */
    private synchronized void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }


    /**
     * The checks run in this order: the finished flag, then DP user, then the failure cap, then
     * the retry interval. For example, after a failure at time 10000, nCount is 1 and deltaTime is
     * 10000. A call at 12000 sees a gap of 2000, which is below 3000, and returns, while a call at
     * 13500 sends again.
     */
    public void sendFirstOpenOn(){
        LogUtils.d(TAG,"Send Event\n");
        boolean isDPFinish = SharedPrefUtil.getInstance().getBoolean("EVENT_DP_FINISH", false);
        if (isDPFinish) {
            LogUtils.d(TAG,"DP Request Finish");
            return;
        }
        if (UsersModel.getInstance().isDPUser()) {
            LogUtils.d(TAG,"Event DP User");
            return ;
        }
        // After the fourth failure, the next call sets EVENT_DP_FINISH, so every later call
        // returns at the first check.
        if (nCount>=4) {
            LogUtils.d(TAG,"Event MAX_ERROR_COUNT");
            SharedPrefUtil.getInstance().putBoolean("EVENT_DP_FINISH", true);
            return;
        }
        long nDeltatime = System.currentTimeMillis() - deltaTime;
        if (nCount > 0 && nDeltatime < EventMinuteTime) {
            LogUtils.d(TAG,"Event Time wait");
            return;
        }
        // The attempt is stamped before sending, and the failure callbacks stamp it again, so the
        // wait is measured from whichever happened last.
        deltaTime = System.currentTimeMillis();
        // The request runs on a new thread because building it may call
        // AdvertisingIdClient.getAdvertisingIdInfo, which blocks and may not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Subscription subscription=   sendFirstOpen()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MResponse<Map<String,Object>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error counts as a failure and restarts the wait window.
                                nCount++;
                                deltaTime = System.currentTimeMillis();
                                LogUtils.d(TAG,e.toString());
                            }

                            @Override
                            public void onNext(MResponse<Map<String,Object>> response) {
                                // A null response or any code other than CODE_SUCC counts as a
                                // failure, just like an error.
                                if (response == null || (response != null && response.getCode() != BookConstant.CODE_SUCC)) {
                                    nCount++;
                                    deltaTime = System.currentTimeMillis();
                                    LogUtils.d(TAG,"Event Error :"+nCount);
                                    return;
                                }
                                Map<String,Object> value=response.getData();
                                // A successful reply with no data still ends first-open, so it is
                                // not sent again.
                                if(value==null)
                                {
                                    SharedPrefUtil.getInstance().putBoolean("EVENT_DP_FINISH", true);
                                    LogUtils.d(TAG,"Event Success NO ID");
                                    return;
                                }
                                String bookid = (String)value.get("bookid");
                                if(bookid!=null&&bookid.length()>0)
                                {
                                    // Any non-empty bookid is kept, together with the full reply
                                    // as JSON, before the success event is posted.
                                    SharedPrefUtil.getInstance().putString("APPLINK_BOOKID", bookid);
                                    SharedPrefUtil.getInstance().putBoolean("EVENT_DP_FINISH", true);
                                    saveApplinkJson(value);
                                    LogUtils.d(TAG,"Event Success");
                                    // 通知第一次启动bookid
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        LiveEventBus.get("EVENT_DP_SUCCESS")
                                                .post("");
                                    });
                                }else{
                                    // A missing or empty bookid also ends first-open, without
                                    // storing anything else.
                                    SharedPrefUtil.getInstance().putBoolean("EVENT_DP_FINISH", true);
                                    LogUtils.d(TAG,"Event Success NO ID");
                                }


                            }

                        });
                // This is called from the worker thread, which is why addSubscription is
                // synchronized.
                addSubscription(subscription);
            }

        }).start();

    }

    /**
     * Sends a single in-app-purchase event with strValue as its value. Unlike first open, it keeps
     * no count, has no retry and makes no wait check, and the result is only logged.
     */
    public void sendAppInPurchaseOn(final String strValue){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Subscription subscription=   sendAppInPurchase(strValue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MResponse<Map<String,Object>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                                LogUtils.d(TAG,e.toString());
                            }

                            @Override
                            public void onNext(MResponse<Map<String,Object>> response) {
                                if (response == null || (response != null && response.getCode() != BookConstant.CODE_SUCC)) {

                                    LogUtils.d(TAG,"Purchase Error");
                                    return;
                                }
                                LogUtils.d(TAG,"Purchase Success");


                            }

                        });
                addSubscription(subscription);
            }

        }).start();

    }

    /**
     * Sends a single session-start event with no extra parameters, and the result is only logged.
     */
    public void sendSessionStartOn(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Subscription subscription=   sendSessionStart()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MResponse<Map<String,Object>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(TAG,e.toString());
                            }

                            @Override
                            public void onNext(MResponse<Map<String,Object>> response) {
                                if (response == null || (response != null && response.getCode() != BookConstant.CODE_SUCC)) {

                                    LogUtils.d(TAG,"SessionStart Error");
                                    return;
                                }

                                LogUtils.d(TAG,"SessionStart Success");


                            }

                        });
                addSubscription(subscription);
            }

        }).start();

    }

    /**
     * Saves the whole reply map as a JSON string under APPLINK_JSON. A conversion failure is only
     * printed, and the bookid saved just before it stays stored.
     */
    private void saveApplinkJson(Map<String,Object> map){
        try {
            JSONObject json = new JSONObject(map);
            String jsonResults = json.toString();
            SharedPrefUtil.getInstance().putString("APPLINK_JSON", jsonResults);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The constant's name() is sent as app_event_type. Only first_open, session_start and
     * in_app_purchase are sent from this class.
     */
    public enum AppEvent {
        first_open,
        session_start,
        in_app_purchase,
        view_item_list,
        view_item,
        view_search_results,
        add_to_cart,
        ecommerce_purchase,
        custom
    }
    private Observable<MResponse<Map<String,Object>>> sendFirstOpen(){
        return sendGEvent(AppEvent.first_open,null);
    }
    private Observable<MResponse<Map<String,Object>>> sendSessionStart(){
        return sendGEvent(AppEvent.session_start,null);
    }
    /**
     * Builds the parameter map from value and the fixed currency code USD, which sendGEvent reads
     * only for in_app_purchase.
     */
    private Observable<MResponse<Map<String,Object>>> sendAppInPurchase(final String strValue){
        Map<String,String>param=MapUtil.builder(new HashMap<String,String>())
                .put("value", strValue)
                .put("currency_code", "USD").build();

        return sendGEvent(AppEvent.in_app_purchase,param);
    }
    /**
     * Fetches the advertising info the first time it is needed; that call blocks, so this method
     * should be called off the main thread. For in_app_purchase, param must be non-null, because
     * its value and currency_code are read from it.
     */
    public Observable<MResponse<Map<String,Object>>> sendGEvent(AppEvent type,Map<String,String> param) {
        if (adInfo == null) {
            adInfo = getAdvertisingIdInfo();
        }
        GEventRequest request=build(type,adInfo);
        // Without a request the event fails through the caller's onError.
        if (request == null) {
            // The error reaches the subscriber's onError, so on first open it also counts toward
            // the failure cap.
            return Observable.error(new IllegalStateException("no advertising id or package info"));
        }
        if(type==AppEvent.in_app_purchase)
        {
            request.setValue(param.get("value"));
            request.setCurrency_code(param.get("currency_code"));
        }
        // 不转下划线, 忽略空值
        Map<String,Object> requestParam = BeanUtil.beanToMap(request, false, true);
        // The map keys are the GEventRequest property names as they stand, and null properties are
        // left out.
        return bookApi.sendGEvent(requestParam);

    }


    /**
     * Fills a request from the build, locale and device values, such as a locale of "en_US". It
     * returns null when there is no advertising info or the package lookup throws. lat is "1" when
     * limit-ad-tracking is on, otherwise "0". The timestamp is in seconds, so 1700000000123 ms
     * becomes "1700000000". sdk_version is set to the same versionName as app_version.
     */
    private GEventRequest build(AppEvent type,AdvertisingIdClient.Info adInfo) {
        try {
            if (adInfo == null) {
                return null;
            }
            GEventRequest req = new GEventRequest();
            String osVersion=Build.VERSION.RELEASE;
            req.setOs_and_version("Android "+ osVersion);
            req.setLocale(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
            req.setDevice(Build.MODEL);
            req.setBuild("Build/"+Build.ID);
            req.setApp_event_type(type.name());
            req.setRdid(adInfo.getId());
            req.setLat(adInfo.isLimitAdTrackingEnabled() ? "1" : "0");
            req.setId_type("advertisingid");
            req.setApp_version(MainApplication.getInstance().getPackageManager().getPackageInfo(MainApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).versionName);
            req.setOs_version(osVersion);
            req.setSdk_version(req.getApp_version());
            req.setTimestamp(System.currentTimeMillis() / 1000 + "");
            return req;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the cached info when it is present. On failure it logs and returns null, leaving the
     * field null so a later call tries again.
     */
    private AdvertisingIdClient.Info getAdvertisingIdInfo() {
        if (adInfo != null) return adInfo;
        try
        {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainApplication.getInstance().getApplicationContext());
        }
        catch (Exception ex)
        {
            Log.e("GPRequestModel", "GPRequestModel", ex);
        }
        return adInfo;
    }

}
