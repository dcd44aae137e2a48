package com.evnetia.beenovel.ads.nativead;

/**
 * FbNative hands the same listener to its fallback, so callbacks may come from either ad object.
 */
public interface IAdsCallBackListener
{
    /**
     * Callback invoked when the ad has finished loading without error.
     * @param ad
     *            the ad that was loaded.
     */
    void adviewLoad(NativeAdBase ad);

    /**
     * Callback invoked when the ad has failed to load.
     * @param ad
     *            the ad that failed.
     * @param errorCode
     *            the error code.
     */
    void adviewLoadError(NativeAdBase ad, int errorCode);

    /**
     * Callback invoked when the ad was clicked.
     * @param ad
     *            the ad that was clicked.
     */
    void adviewClick(NativeAdBase ad);

    void adNextLoad(NativeAdBase ad);
}
