/*
 * Tests the free-coins screen. open starts the server, signs the given uid in, opens
 * WealCenterActivity and waits until the calendar shows "Day 7". Each test reads on-screen texts
 * with Views.texts and cuts out one task's texts with row. Each test then checks the toasts and
 * the user's balance on the server through Api.call. Opening the screen twice for one uid before
 * acting leaves a second screen with the old state, which the tests use to trigger the server's
 * refusals.
 */
package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.ui.activity.WealCenterActivity;
import com.evnetia.beenovel.utils.ReadTimeSPUtil;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.TimeUtils;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Free coins: the check-in calendar, the daily tasks, the native ad and the new-comer gifts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeCoinsTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /**
     * Each call opens a new screen, so two calls with the same uid give two screens loaded before
     * any claim.
     */
    static WealCenterActivity open(String uid) {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        WealCenterActivity screen = UserSteps.open(WealCenterActivity.class, null).get();
        View root = screen.getWindow().getDecorView();
        TestServer.await("the calendar", () -> Views.withText(root, "Day 7") != null);
        return screen;
    }

    @Test
    public void todaysCheckInAddsTheServersCoinsOnce() throws Exception {
        WealCenterActivity screen = open("free-check-in");
        WealCenterActivity stale = open("free-check-in");
        View root = screen.getWindow().getDecorView();
        List<String> texts = Views.texts(root);
        // The same fifteen texts as the dialog's calendar, except for this screen's button label.
        assertEquals("[Day 1, 10, Day 2, 10, Day 3, 15, Day 4, 15, Day 5, 20, Day 6, 20, Day 7, 40, Check in for free coins]",
                texts.subList(texts.indexOf("Day 1"), texts.indexOf("Day 1") + 15).toString());

        RechargeTest.click(screen.findViewById(R.id.tv_check_in_button));
        TestServer.await("the check-in", () -> Views.withText(root, screen.getString(R.string.str_check_done)) != null);
        assertEquals("You earned 10", ShadowToast.getTextOfLatestToast());
        // The earned amount appears as " 10 ", with its spaces, among the screen's texts.
        assertTrue(Views.texts(root).contains(" 10 "));

        // a screen opened before: the server refuses a second check-in with its message
        RechargeTest.click(stale.findViewById(R.id.tv_check_in_button));
        // The second screen still offers the check-in, so the refusal can only come from the
        // server.
        TestServer.await("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("You have already"));
        // Only one check-in was counted: coupons are 10 and bids are 0.
        assertTrue(Api.call("GET", "free-check-in", "balance").contains("\"bidBalance\":0,\"couponBalance\":10,"));
    }

    /** The texts of the task with this title: its button, title, detail, coins and progress. */
    static String row(View root, String title) {
        List<String> texts = Views.texts(root);
        int at = texts.indexOf(title);
        return texts.subList(at - 1, Math.min(texts.size(), at + 4)).toString();
    }

    @Test
    public void dailyTasksShowTheirProgressAndTheirCoinsAreClaimed() throws Exception {
        // read for 20 minutes today, as the reader records it
        ReadTimeSPUtil.getInstance().putLong(TimeUtils.getTodyZeroTimeMillis(), 20 * 60_000L);
        // The 20 minutes stored before opening the screen are what the reading tasks' progress is
        // computed from.
        WealCenterActivity screen = open("free-tasks");
        View root = screen.getWindow().getDecorView();
        TestServer.await("the tasks", () -> Views.withText(root, "Watch a video") != null);
        // Twenty minutes exceed the 15-minute goal, so this task shows 100% and offers Collect.
        assertEquals("[Collect, Read for 15 minutes, Read any book for 15 minutes today, 10 coins, Progress 100% ]",
                row(root, "Read for 15 minutes"));
        assertTrue(row(root, "Read for 45 minutes").endsWith("15 coins, Progress 17% ]"));
        // the native ad in its place, from the platform the configuration names (fb)
        assertTrue(screen.findViewById(R.id.native_ad_container).isShown());
        // "Sample advertiser" comes from the native ad that filled the container.
        assertTrue(Views.texts(root).contains("Sample advertiser"));

        RechargeTest.click(Views.withText(root, "Read for 15 minutes"));
        TestServer.await("the claim", () -> row(root, "Read for 15 minutes").startsWith("[Completed"));
        // Claiming switches the row to Completed and shows the task's 10 coins.
        assertEquals("Coins claimed +10", ShadowToast.getTextOfLatestToast());

        // a configuration without the video's place: the video fails, and its spinner goes away
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "{\"enableAds2\":true,\"adSpace\":{}}");
        RechargeTest.click(Views.withText(root, "Watch a video"));
        // With no placement for the video, the failure toast must show and the loading dialog must
        // be closed.
        assertEquals(screen.getString(R.string.load_reward_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The empty string replaces the placement-less configuration before the video is tried
        // again.
        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, "");

        // The video task goes Claim, then Collect once the reward arrives, then Completed after
        // collecting.
        assertTrue(row(root, "Watch a video").startsWith("[Claim"));
        RechargeTest.click(Views.withText(root, "Watch a video"));
        TestServer.await("the reward", () -> row(root, "Watch a video").startsWith("[Collect"));
        RechargeTest.click(Views.withText(root, "Watch a video"));
        TestServer.await("the claim", () -> row(root, "Watch a video").startsWith("[Completed"));
        // 20 coupons: 10 from the reading task plus 10 from the video task.
        assertTrue(Api.call("GET", "free-tasks", "balance").contains("\"couponBalance\":20,"));
    }

    @Test
    public void eachNewComerGiftIsClaimedOnce() throws Exception {
        WealCenterActivity screen = open("free-new-comer");
        WealCenterActivity stale = open("free-new-comer");
        View root = screen.getWindow().getDecorView();
        // The new-comer gifts are on the tab titled title_new_bonus.
        RechargeTest.click(Views.withText(root, screen.getString(R.string.title_new_bonus)));
        assertTrue(row(root, "Sign in").startsWith("[Collect, Sign in, Sign in to keep your books and coins, 50 bonus coins"));
        RechargeTest.click(Views.withText(root, "Sign in"));
        TestServer.await("the claim", () -> row(root, "Sign in").startsWith("[Received"));
        assertEquals("Bonus received +50", ShadowToast.getTextOfLatestToast());

        // a screen opened before: the server refuses a second claim, and its spinner goes away
        RechargeTest.click(Views.withText(stale.getWindow().getDecorView(), "Sign in"));
        // The second screen's claim is refused by the server, and its toast carries 500.
        TestServer.await("the refusal", () -> ShadowToast.getTextOfLatestToast().contains("500"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the first claim was credited: 50 coupons.
        assertTrue(Api.call("GET", "free-new-comer", "balance").contains("\"couponBalance\":50,"));
    }
}
