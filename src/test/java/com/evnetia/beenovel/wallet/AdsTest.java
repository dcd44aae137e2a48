/*
 * Tests which ad platform fills the book page's banner, and the callback sequence of full-screen
 * ads. banner opens a new detail page for book 1002 on every call, waits for the ad container to
 * show, and returns its single child. The test checks that child's class once with no stored
 * configuration, then again after a remote-style configuration is written under ADS_CONFIG_SP.
 * watch writes a configuration holding one placement, loads it through NativeAdModel, shows the ad
 * as soon as it loads, and records the listener's callbacks in order. Each test closes what
 * UserSteps opened afterwards.
 */
package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.ads.interstitial.MBaseInterstitial;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.ads.nativead.NativeAdModel;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The book page's banner comes from the platform that the configuration names: the app's own
 * (assets/adsConfig.json), or the copy of the remote configuration when there is one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /**
     * Because a new page is opened on each call, a configuration written between two calls is seen
     * by the second one.
     */
    private static View banner() {
        Intent intent = new Intent().setClassName("com.evnetia.beenovel", BookDetailActivity.class.getName())
                .putExtra(BookDetailActivity.INTENT_BOOK_ID, "1002");
        BookDetailActivity page = UserSteps.open(BookDetailActivity.class, intent).get();
        LinearLayout ads = page.findViewById(R.id.rl_detail_ads);
        TestServer.await("the banner", () -> ads.getVisibility() == View.VISIBLE);
        // Exactly one child is required, so the returned view is the banner itself.
        assertEquals(1, ads.getChildCount());
        return ads.getChildAt(0);
    }

    @Test
    public void theBannerComesFromTheConfiguredPlatform() {
        TestServer.start();
        // With no stored copy, the app's own configuration yields a Facebook AdView.
        assertTrue(banner() instanceof com.facebook.ads.AdView);

        // a remote configuration that names the other platform, as the app keeps it after a fetch
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "{\"enableAds2\":true,\"adSpace\":{\"appBanner\":"
                + "{\"adPlatforms\":[{\"adType\":\"admob\",\"platformId\":\"banner-unit\",\"platformProportion\":100,"
                + "\"platformIntervals\":60,\"layoutType\":\"banner\"}]}}}");
        // The stored copy names admob for appBanner, so the next page's banner is a Google AdView.
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
    }

    /** What a full-screen ad of the platform and layout tells its listener when it loads and is shown. */
    private static List<String> watch(String adType, String layoutType) {
        // The placement key is the platform name joined to the layout, e.g. "fb" + "reward" gives
        // "fbreward". It is used both as the adSpace entry and as the place passed to the loader.
        String place = adType + layoutType;
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "{\"enableAds2\":true,\"adSpace\":{\"" + place
                + "\":{\"adPlatforms\":[{\"adType\":\"" + adType + "\",\"platformId\":\"reward-unit\","
                + "\"platformProportion\":100,\"platformIntervals\":60,\"layoutType\":\"" + layoutType + "\"}]}}}");
        // heard keeps the callbacks in arrival order; shown lets onClosed reach the ad that
        // onAdLoaded received.
        List<String> heard = new ArrayList<>();
        MBaseInterstitial[] shown = new MBaseInterstitial[1];
        NativeAdModel.instance().loadInterstitialAd(RuntimeEnvironment.getApplication(), place, new MInterstitialListener() {
            public void onAdLoaded(MBaseInterstitial ad) {
                heard.add("loaded " + ad.isLoadSuccess());
                shown[0] = ad;
                // Showing the ad straight from its load callback is what drives the rewarded and
                // closed callbacks.
                ad.showAd();
            }
            public void onError(int code, MBaseInterstitial ad) {
                // An error also adds an entry, so a failing load still ends the wait, but with a
                // different list.
                heard.add("error " + code);
            }
            public void onShow() {
            }
            public void onClickAd() {
            }
            public void onClosed() {
                // Records whether the ad still counts as loaded after closing; the tests expect
                // false, meaning the ad is spent.
                heard.add("closed, still loaded " + shown[0].isLoadSuccess());
            }
            public void onRewarded(MBaseInterstitial ad) {
                heard.add("rewarded");
            }
        });
        // Three entries are expected: loaded, rewarded and closed.
        TestServer.await("the " + place + " ad", () -> heard.size() == 3);
        // Overwrites the placement with an empty string, so this configuration does not stay in
        // preferences for the calls and tests that follow.
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "");
        return heard;
    }

    @Test
    public void aFullScreenAdLoadsAndIsSpentOnceClosed() {
        TestServer.start();
        // The list prints as four parts, but it holds three entries, because the third entry
        // itself contains a comma ("closed, still loaded false"). The same sequence is required
        // for fb reward, admob reward and admob interstitial.
        assertEquals("[loaded true, rewarded, closed, still loaded false]", watch("fb", "reward").toString());
        assertEquals("[loaded true, rewarded, closed, still loaded false]", watch("admob", "reward").toString());
        assertEquals("[loaded true, rewarded, closed, still loaded false]", watch("admob", "interstitial").toString());
    }
}
