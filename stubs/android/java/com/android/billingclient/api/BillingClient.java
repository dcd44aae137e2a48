/*
 * Stand-in for the Google Play Billing client (3.x calls). It answers as a connected store that
 * declines every payment (unpaid): setup succeeds, the product details come from the store's
 * listing below, a purchase flow opens and then ends with ERROR and no purchase, and the store
 * holds no purchases. Nothing in it makes a payment go through; only a test may build a Purchase
 * itself and hand it to the app's PurchasesUpdatedListener. Consuming and acknowledging answer OK.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    /** The store's listing of the app's products, as set up for it in the store: id, type, price. */
    private static final String[][] LISTING = {
            {"coins_099", SkuType.INAPP, "$0.99"},
            {"coins_499", SkuType.INAPP, "$4.99"},
            {"coins_999", SkuType.INAPP, "$9.99"},
            {"coins_1999", SkuType.INAPP, "$19.99"},
            {"coins_rec_299", SkuType.INAPP, "$2.99"},
            {"coins_day_199", SkuType.INAPP, "$1.99"},
            {"com.beenovels.vip.month", SkuType.SUBS, "$4.99"},
    };

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code);
    }

    /**
     * Listeners are called later on the main thread, as the real client does.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        onMain(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    /** Details of the asked products that the listing holds with that type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            for (String[] item : LISTING) {
                if (item[0].equals(sku) && item[1].equals(params.skuType)) {
                    try {
                        details.add(new SkuDetails("{\"productId\":\"" + item[0] + "\",\"type\":\""
                                + item[1] + "\",\"price\":\"" + item[2] + "\"}"));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        onMain(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /** The flow opens; the payment is declined, so the purchase ends with ERROR and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        onMain(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.ERROR), null));
        return result(BillingResponseCode.OK);
    }

    /** No payment ever went through, so the store holds no purchase. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        onMain(() -> listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        onMain(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }
}
