package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    private static View banner() {
        Intent intent = new Intent().setClassName("com.evnetia.beenovel", BookDetailActivity.class.getName())
                .putExtra(BookDetailActivity.INTENT_BOOK_ID, "1002");
        BookDetailActivity page = UserSteps.open(BookDetailActivity.class, intent).get();
        LinearLayout ads = page.findViewById(R.id.rl_detail_ads);
        TestServer.await("the banner", () -> ads.getVisibility() == View.VISIBLE);
        assertEquals(1, ads.getChildCount());
        return ads.getChildAt(0);
    }

    @Test
    public void theBannerComesFromTheConfiguredPlatform() {
        TestServer.start();
        assertTrue(banner() instanceof com.facebook.ads.AdView);

        // a remote configuration that names the other platform, as the app keeps it after a fetch
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "{\"enableAds2\":true,\"adSpace\":{\"appBanner\":"
                + "{\"adPlatforms\":[{\"adType\":\"admob\",\"platformId\":\"banner-unit\",\"platformProportion\":100,"
                + "\"platformIntervals\":60,\"layoutType\":\"banner\"}]}}}");
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
    }
}
