package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * VIP: the plans, a payment the store declines, a paid subscription (made here, as the store
 * would hand it over) and what the VIP page then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    @Test
    public void aMemberJoinsThroughThePlans() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken("vip-member");
        // Emptied first so the PurchaseFail event awaited below can only come from this test's
        // payment.
        FirebaseAnalytics.LOGGED.clear();
        SubscribeActivity page = UserSteps.open(SubscribeActivity.class, null).get();
        View root = page.getWindow().getDecorView();
        assertTrue(Views.texts(root).contains(page.getString(R.string.subscribe_state_none)));
        RechargeTest.click(Views.withText(root, page.getString(R.string.subscribe_join)));

        FullSubscribeActivity plans = UserSteps.next(page, FullSubscribeActivity.class);
        View plansRoot = plans.getWindow().getDecorView();
        // The plans arrive after a wait, so the test blocks until the one-month plan shows.
        TestServer.await("the plans", () -> Views.withText(plansRoot, "1 month") != null);
        assertTrue(Views.texts(plansRoot).contains("4.99"));
        RechargeTest.click(plans.findViewById(R.id.btn_pay));
        // Waits on the failure event rather than the toast, then checks the toast and that the
        // user is still not premium.
        TestServer.await("the store's answer", () -> FirebaseAnalytics.LOGGED.stream()
                .anyMatch(e -> e.getKey().equals("PurchaseFail")));
        assertEquals(plans.getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
        assertFalse(UsersModel.getInstance().isPremium());

        // A paid monthly subscription goes straight to the plans screen, as the store would
        // deliver it.
        plans.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(RechargeTest.paid("com.beenovels.vip.month", "token-vip-member")));
        TestServer.await("the membership", plans::isFinishing);
        assertEquals(plans.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(UsersModel.getInstance().isPremium());

        // A freshly opened page must show the VIP state and hide the join button.
        SubscribeActivity member = UserSteps.open(SubscribeActivity.class, null).get();
        assertTrue(Views.texts(member.getWindow().getDecorView()).contains(page.getString(R.string.subscribe_state_vip)));
        assertEquals(View.GONE, member.findViewById(R.id.btn_subscribe_join).getVisibility());
    }
}
