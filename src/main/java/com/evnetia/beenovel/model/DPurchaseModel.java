/*
 * Wraps Google Play Billing for in-app products as a process-wide singleton that owns one
 * BillingClient and forwards results to a single IBalanceListener. initBilling must run first,
 * since the other calls use billingClient; its setup callback records whether billing setup failed
 * and then checks for owned, unconsumed purchases. Product details are fetched asynchronously
 * through updateSKU or updatePromotion, a purchase is started with BillingFlow, and the outcome
 * arrives in onPurchasesUpdated, which routes each purchase through handlePurchase. consumeSKU
 * consumes a purchase token by its value.
 */
package com.evnetia.beenovel.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.bean.payment.DRecProduct;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.paymodel.IBalanceListener;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.List;

/**
 * Google Play 内购
 */
public class DPurchaseModel implements BillingClientStateListener, PurchasesUpdatedListener {


    /**
     * Static reference kept for the process lifetime; the billing client is built with the
     * application context rather than an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static DPurchaseModel singleton = null;

    private BillingClient billingClient;

    /**
     * Single receiver of billing results; it may be null, and each use checks it first, so results
     * arriving with no listener are dropped except in onPurchasesUpdated's OK branch, which shows
     * a dialog instead.
     */
    private  IBalanceListener listener;

    /**
     * Set by onBillingSetupFinished: true when setup returned anything other than OK, false after
     * a successful setup.
     */
    private boolean isGPError = false;


    private static final String TAG = DPurchaseModel.class.getCanonicalName();


    private DPurchaseModel() {
    }

    public static DPurchaseModel getInstance() {
        if (singleton == null) {
            synchronized (DPurchaseModel.class) {
                if (singleton == null) {
                    singleton = new DPurchaseModel();
                }
            }
        }
        return singleton;
    }


    public void setListener(IBalanceListener listener) {
        this.listener = listener;
    }

    public boolean isGPStateError() {
        return isGPError;
    }


    /**
     * Returns 1 when the last billing setup failed and null otherwise.
     */
    public Integer getStateValue(){
       return isGPError ? Integer.valueOf(1) : null;
    }

    /**
     * Builds a new client on the application context with this object as the purchases listener;
     * enablePendingPurchases lets PENDING purchases reach handlePurchase. The connection starts
     * asynchronously and completes in onBillingSetupFinished.
     */
    public void initBilling(){
        BillingClient.Builder builder = BillingClient.newBuilder(MainApplication.getInstance());
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        if (!billingClient.isReady()){
            LogUtils.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }


    /**
     * Ends the connection only if it is ready; billingClient must already exist, so initBilling
     * must have run.
     */
    public void destroy(){
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any non-OK code marks billing as failed; either way owned purchases are then checked
        // against the main activity, which may show the unhandled-order dialog.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK){
            MEventUtils.logEvent(MEventEnums.BillingInit);
            isGPError = false;
        }else {
            isGPError = true;
        }
        handleQueryPurchases2(MainActivity.getMainActivity());

    }

    /**
     * No reconnection is attempted here, and isGPError keeps its last value after a disconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // 2005 is the error code this class reports to the listener on every failed purchase path.
        if (billingResult == null){
            if (listener != null){
                listener.skuBalanceError(2005);
            }
            return;
        }
        int responseCode = billingResult.getResponseCode();

        // Routing by response code: OK delivers the purchases, ITEM_ALREADY_OWNED re-queries owned
        // purchases and handles each one, USER_CANCELED logs the event and calls skuCancel, and
        // any other code reports 2005.
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            if (list == null) {
                if (listener != null){
                    listener.skuBalanceError(2005);
                }
                return;
            }

            // Without a listener the purchases cannot be delivered, so the user is shown the
            // unhandled-order dialog on the main activity instead.
            if (listener == null){
                Activity activity = MainActivity.getMainActivity();
                //  提示用户
                orderUnHandle(activity);
                return;
            }


            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // 尝试去处理未被正常消费的消费
            handleQueryPurchases();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            MEventUtils.logEvent(MEventEnums.PurchaseAndCancel);
            if (listener != null){
                listener.skuCancel();
            }
        } else {
            if (listener != null){
                listener.skuBalanceError(2005);
            }
        }
    }

    /**
     * The positive button opens MPurchaseActivity and the negative button only dismisses the
     * dialog; the activity must be live, since its resources and window are used.
     */
    private void orderUnHandle(Activity activity){
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.title_unhandle_order))
                .setMessage(activity.getResources().getString(R.string.msg_unhandle_order))
                .setPositiveButton(activity.getResources().getString(R.string.purchase_now),
                        (dialogInterface, i) -> MPurchaseActivity.startActivity(activity))
                .setNegativeButton(activity.getResources().getString(R.string.next_time), (dialogInterface, i) -> {})
                .create();
        dialog.show();
    }


    /**
     * Queries product details asynchronously; the callback reports 101 for a null result, 102 for
     * a non-OK code and 104 for a null or empty list. On success the details go to the listener
     * together with productList and recProductList, and checkPurchasse then reports an owned
     * purchase, if any.
     */
    public void updateSKU(SkuDetailsParams skuDetailsParams, List<DProduct> productList,List<DRecProduct> recProductList){
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
               if (billingResult == null){
                   if (listener!= null){
                       listener.balanceShowUIError(101);
                   }
                   return;
               }
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK){
                    if (list != null && list.size() >0){
                        if (listener != null){
                            listener.onSkuDetailsResponse(list,productList,recProductList);
                            checkPurchasse();
                        }
                    } else {
                        if (listener!= null){
                            listener.balanceShowUIError(104);
                        }
                    }
                }else {
                    if (listener!= null){
                        listener.balanceShowUIError(102);
                    }
                }
            }
        });
    }


    /**
     * Same query as updateSKU for promotional products, delivered through onSkuDetailsResponse2;
     * 101 means a null result and 103 an empty list, while a non-OK code reports nothing.
     */
    public void updatePromotion(SkuDetailsParams skuDetailsParams){
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult == null){
                    if (listener!= null){
                        listener.balanceShowUIError(101);
                    }
                    return;
                }
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK){
                    if (list.size() >0){
                        if (listener != null){
                            listener.onSkuDetailsResponse2(list);
                        }
                    } else {
                        if (listener!= null){
                            listener.balanceShowUIError(103);
                        }
                    }
                }
            }
        });
    }


    /**
     * launchBillingFlow only reports whether the purchase screen could be shown; a non-OK result
     * reports 2005 here, and the purchase outcome itself arrives later in onPurchasesUpdated.
     */
    public void BillingFlow(Activity activity, SkuDetails skuDetails){
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK){
            if (listener != null){
                listener.skuBalanceError(2005);
            }
        }
    }

    /**
     * Maps a purchase state to a listener call: PURCHASED logs the success event and passes the
     * purchase to balanceComplete, PENDING calls balancePending, and any other state reports 2005.
     */
    private void handlePurchase(Purchase purchase){
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            MEventUtils.logEvent(MEventEnums.PurchaseSuccessful);
            // 购买成功
            if (listener != null){
                listener.balanceComplete(purchase);
            }
        }else {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
                // 等待付款确认
                if (listener != null){
                    listener.balancePending();
                }
            }else {
                if (listener != null){
                    // 购买失败
                    listener.skuBalanceError(2005);
                }
            }
        }
    }

    /**
     * Consumes the purchase token asynchronously so the item can be bought again; only a failure
     * is reported (2005), and success produces no callback.
     */
    public void consumeSKU(String purchaseToken){
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        ConsumeParams consumeParams = builder.build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK){
                    if (listener!= null){
                        listener.skuBalanceError(2005);
                    }
                }
            }
        });
    }


    /**
     * Reads the owned in-app purchases from the client and passes only the first one to showUnSku;
     * with no listener the loop ends without reporting anything.
     */
    public void checkPurchasse(){
        Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            List<Purchase> purchaseList = purchaseResult.getPurchasesList();
            if (purchaseList != null && purchaseList.size() > 0){
                //  提示用户，只提示一个未处理的订单
                for (Purchase purchase : purchaseList){
                    if (listener != null){
                        listener.showUnSku(purchase);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Like checkPurchasse, but every owned in-app purchase goes through handlePurchase, so
     * completed ones reach balanceComplete.
     */
    public void handleQueryPurchases() {
        Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(
                BillingClient.SkuType.INAPP);
        if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = purchaseResult.getPurchasesList();
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Returns without querying while the client is not connected; otherwise any owned in-app
     * purchase makes it show the unhandled-order dialog on the given activity, which must not be
     * null.
     */
    public void handleQueryPurchases2(Activity activity) {
        if (!billingClient.isReady()) {
            return;
        }

        Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(
                BillingClient.SkuType.INAPP);
        if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = purchaseResult.getPurchasesList();
            if (purchases != null && purchases.size() > 0) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.title_unhandle_order))
                        .setMessage(activity.getResources().getString(R.string.msg_unhandle_order))
                        .setPositiveButton(activity.getResources().getString(R.string.purchase_now),
                                (dialogInterface, i) -> MPurchaseActivity.startActivity(activity))
                        .setNegativeButton(activity.getResources().getString(R.string.next_time), (dialogInterface, i) -> {})
                        .create()
                        .show();
            }
        }
    }
}
