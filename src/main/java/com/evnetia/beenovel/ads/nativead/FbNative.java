/*
 * Loads one native ad through the Facebook Audience Network SDK for an ad space, reports the
 * result through IAdsCallBackListener, and binds the loaded ad into an inflated layout. loadAds
 * attaches a NativeAdListener whose callbacks move loadState and mIsLoadSuccess. On some error
 * codes it starts a fallback built from the space's second platform and kept in mNextNative.
 * isLoadSuccess and inflateAds both check that fallback, so the caller can show whichever of the
 * two loaded. destroyAd tears down the SDK ad and the fallback, and clears the listener so later
 * callbacks reach no one.
 */
package com.evnetia.beenovel.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.evnetia.beenovel.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evnetia.beenovel.ads.MAdPLatform;
import com.evnetia.beenovel.ads.MAdSpaceList;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.ReaderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FbNative extends NativeAdBase
{
    /**
     * The SDK ad object, created once in the constructor and reused by every loadAds and
     * inflateAds call.
     */
    private NativeAd fbNativeAd;
    private String fbId;

    public FbNative(Context adviewContext, Activity aty, int layoutType, MAdSpaceList cacheNode, String id, IAdsCallBackListener listener)
    {
        super(adviewContext, aty, cacheNode, layoutType, listener);
        fbId = id;
        LogUtils.d(TAG, " Create FbNative, id-->>" + fbId);

        // Marks the data as coming from the first platform, so getCacheTime reads that platform's
        // interval rather than the second's.
        dataFrom = 1;
        fbNativeAd = new NativeAd(adviewContext, fbId);

        // Starts as NONE rather than the base default DESTROY, so a fresh object is not treated as
        // destroyed.
        loadState = LOAD_STATE_NONE;
    }

    /**
     * Called from onAdLoaded. It records success before notifying, so a listener that calls
     * isLoadSuccess or inflateAds from inside adviewLoad already sees true.
     */
    public void nextAdViewLoad()
    {
        mIsLoadSuccess = true;

        if (listener != null)
            listener.adviewLoad(this);
    }

    public void nextAdviewLoadError(int errorcode)
    {
        mIsLoadSuccess = false;

        if (listener != null)
            listener.adviewLoadError(this, errorcode);
    }

    /**
     * Builds the fallback only when the space lists more than one platform and the first has
     * nextAdEnable. The fallback uses the second platform's id and layout type and shares this
     * object's listener. An existing fallback is reused and only reloaded, so repeated errors do
     * not create more objects.
     */
    public void createNextNative()
    {
        if (mNextNative == null) {
            List<MAdPLatform> platform_list = adSpaceList.getAdPlatforms();
            if (platform_list == null)
                return;

            if (platform_list.size() == 1)
                return;

            MAdPLatform platform_info0 = platform_list.get(0);
            if (!platform_info0.getNextAdEnable())
                return;

            MAdPLatform platform_info1 = platform_list.get(1);
            String id1 = platform_info1.getPlatformId();
            int layoutType = NativeAdBase.getLayoutType(adSpaceList, 1);
            mNextNative = new AdmobNextNative(adViewContext, mAty, layoutType, adSpaceList, id1, listener);
        }

        mNextNative.loadAds();
    }

    @Override
    public boolean isExpire() {
        // An ad the SDK reports as invalidated counts as expired at once, and the load timer is
        // left untouched.
        if (fbNativeAd != null && fbNativeAd.isAdInvalidated())
            return true;

        boolean isExpired = false;
        long curTime = Calendar.getInstance().getTimeInMillis();
        // Expired once more than getCacheTime milliseconds have passed since the last load. A true
        // result also moves mLastLoadTime to now, so an immediate second call returns false: with
        // a 30 s interval and a load 31 s ago, the first call is true and the next is false.
        if (curTime - mLastLoadTime > getCacheTime()) {
            isExpired = true;
            mLastLoadTime = curTime;
        }

        return isExpired;
    }

    @Override
    public boolean isLoadSuccess()
    {
        // Either source counts, so a loaded fallback makes this true even when the SDK load itself
        // failed.
        if (mNextNative != null) {
            if (mNextNative.isLoadSuccess())
                return true;
        }

        return mIsLoadSuccess;
    }


    @Override
    public void inflateAds(NativeAdLayout adLayout, ViewGroup adview_parent, TemplateView
            myTemplate)
    {
        if (adview_parent == null) {
            LogUtils.d(TAG, " adview_parent --> null");
            return;
        }

        // When this ad did not load, the fallback's view is shown instead if the fallback has
        // loaded.
        if (!mIsLoadSuccess) {
            if (mNextNative != null) {
                if (mNextNative.isLoadSuccess()) {
                    mNextNative.inflateAds(adLayout, adview_parent, myTemplate);
                    return;
                }
            }
        }

        // Neither source has an ad, so the slot is hidden.
        if (!mIsLoadSuccess) {
            if (adview_parent != null)
                adview_parent.setVisibility(View.GONE);
            return;
        }


        if (fbNativeAd.isAdInvalidated())
            return;

        // Unregister last ad
        fbNativeAd.unregisterView();

        LayoutInflater layoutInflater = LayoutInflater.from(adViewContext);
        View adView = null;

        // Layout type 0 picks native_ad_layout, 1 picks native_ad_layout2 and 3 picks
        // native_ad_layout3. The view is inflated without attaching, so it is added to adLayout
        // explicitly below.
        if (layoutType == 0)
            adView = layoutInflater.inflate(R.layout.native_ad_layout, adLayout, false);
        else if (layoutType == 1)
            adView = layoutInflater.inflate(R.layout.native_ad_layout2, adLayout, false);
        else if (layoutType == 3)
            adView = layoutInflater.inflate(R.layout.native_ad_layout3, adLayout, false);

        adLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view wraps the current ad and goes first in a cleared container, so repeated
        // inflation leaves only one.
        AdOptionsView adOptionsView = new AdOptionsView(adViewContext, fbNativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // A missing advertiser name counts as no usable ad, and the parent and the ad layout are
        // hidden. Otherwise both are shown, with a transparent parent background. The text fields
        // below are filled in either case.
        if (fbNativeAd == null || fbNativeAd.getAdvertiserName() == null) {
            if (adview_parent != null)
                adview_parent.setVisibility(View.GONE);

            if (adLayout != null)
                adLayout.setVisibility(View.GONE);
        } else {
            if (adview_parent != null) {
                adview_parent.setVisibility(View.VISIBLE);
                adview_parent.setBackgroundColor(Color.TRANSPARENT);
            }

            if (adLayout != null)
                adLayout.setVisibility(View.VISIBLE);
        }


        if (nativeAdTitle != null)
            nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        if (nativeAdBody != null)
            nativeAdBody.setText(fbNativeAd.getAdBodyText());
        if (nativeAdSocialContext != null)
            nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // Without a call to action the button is made INVISIBLE, so it keeps its space in the
        // layout.
        if (nativeAdCallToAction != null)
            nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction()
                    ? View.VISIBLE : View.INVISIBLE);
        if (nativeAdCallToAction != null)
            nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        if (sponsoredLabel != null)
            sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable. The media and icon views go to
        // the SDK as separate arguments in the registration call.
        clickableViews.add(nativeAdCallToAction);
        // Any exception while registering is printed and swallowed, and the text views already
        // filled in stay as they are.
        try {

            fbNativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void loadAds()
    {
        // Records the load start time before the network check, so getLoadStartTime moves even
        // when no request is sent.
        super.loadAds();

        // With no network, no request is made and loadState keeps its previous value.
        if (!ReaderUtils.isNetworkConnected(adViewContext))
        {
            LogUtils.p(TAG, "no network not loadAds");
            return;
        }

        loadState = LOAD_STATE_LOADING;

        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                LogUtils.d(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                LogUtils.d(TAG, " onError code: " + adError.getErrorCode());
                // Only codes from 1000 to 2100 inclusive notify the listener and start the
                // fallback, and only while this object has not loaded successfully. Every error,
                // in range or not, then sets the state to FAILED.
                if (adError.getErrorCode() >= 1000
                        && adError.getErrorCode() <= 2100) {

                    if (loadState != LOAD_STATE_SUCCEED) {
                        nextAdviewLoadError(adError.getErrorCode());
                        createNextNative();
                    }
                }

                loadState = LOAD_STATE_FAILED;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (fbNativeAd == null || fbNativeAd != ad) {
                    createNextNative();
                    return;
                }

                loadState = LOAD_STATE_SUCCEED;
                // Opens the cache window that isExpire measures against.
                mLastLoadTime = Calendar.getInstance().getTimeInMillis();

                nextAdViewLoad();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                LogUtils.d(TAG, " onAdClicked, id-->>" + fbId);
                if (listener != null) {
                    // Reports the click with this outer object, not with the SDK ad.
                    listener.adviewClick(FbNative.this);
                }else{
                    LogUtils.d(TAG, "onAdClicked,listener==null");
                }


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad shown
                LogUtils.d(TAG, " onLoggingImpression, id-->>" + fbId);
            }
        };

        // The listener is attached per request through the load config, so each loadAds call
        // installs a fresh one.
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void destroyAd() {
        // Clearing the listener first keeps late SDK callbacks from notifying the caller. Zeroing
        // the times makes isExpire return true on its next call.
        listener = null;
        loadState = LOAD_STATE_DESTROY;
        mIsLoadSuccess = false;
        mLastLoadTime = 0;
        mLoadStartTime = 0;

        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
        // The fallback shares the listener, so it is torn down as well.
        if (mNextNative != null) {
            mNextNative.destroyAd();
        }
    }

}
