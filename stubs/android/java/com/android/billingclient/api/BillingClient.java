/*
 * Stand-in for the Google Play Billing client (3.x calls). It answers unpaid: the store is
 * unavailable, as on a device without Google Play. The connection never becomes ready, setup
 * reports BILLING_UNAVAILABLE, and every later call answers BILLING_UNAVAILABLE with no sku
 * details and no purchases. No purchase ever completes through it, and nothing in it turns that
 * around; only a test may build a Purchase itself and hand it to the app's listener.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        Builder() {
        }

        /**
         * No purchase ever completes here, so the listener is never called.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    private static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    /**
     * Listeners are called later on the main thread, as the real client does.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener listener) {
        onMain(() -> listener.onBillingSetupFinished(unavailable()));
    }

    public void endConnection() {
    }

    public BillingResult isFeatureSupported(String feature) {
        return unavailable();
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        onMain(() -> listener.onSkuDetailsResponse(unavailable(), null));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(unavailable(), null);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        onMain(() -> listener.onConsumeResponse(unavailable(), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        onMain(() -> listener.onAcknowledgePurchaseResponse(unavailable()));
    }
}
