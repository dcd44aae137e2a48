/*
 * AdmobNative variant that reports a successful load through adNextLoad instead of adviewLoad,
 * stamping mLastLoadTime itself; a failed load only clears the load flag and notifies no one.
 */
package com.evnetia.beenovel.ads.nativead;

import android.app.Activity;
import android.content.Context;

import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.utils.LogUtils;

import java.util.Calendar;

public class AdmobNextNative extends AdmobNative {

    public AdmobNextNative(Context context, Activity aty, int layoutType, MAdSpaceList adSpaceList, String nativeId,
                           IAdsCallBackListener listener) {
        super(context, aty, layoutType, adSpaceList, nativeId, listener);
        LogUtils.d("NativeAdModel", " Create AdmobNextNative, id-->>" + nativeId);
    }

    /**
     * Called from the inherited load callback, which has already stamped mLastLoadTime, so it is
     * set a second time here.
     */
    public void nextAdViewLoad() {

        mIsLoadSuccess = true;
        mLastLoadTime = Calendar.getInstance().getTimeInMillis();
        if (listener != null) {
            listener.adNextLoad(this);
        } else {
            LogUtils.d("NativeAdModel", "adx onAdLoaded,listener==null");
        }
    }

    public void nextAdviewLoadError(int code) {
        mIsLoadSuccess = false;
    }

}
