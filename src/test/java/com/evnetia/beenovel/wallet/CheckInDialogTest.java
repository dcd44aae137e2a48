/*
 * Tests the check-in dialog shown after start-up. A first MainActivity is started and kept until
 * the EVENT_DP_FINISH preference turns true, then destroyed. A second launch idles the main looper
 * for a second and waits for a fragment tagged with MCheckInDialog's class name. The test then
 * checks the dialog's seven-day calendar, taps check in, and verifies the done text, the toast and
 * the coupon balance on the server.
 */
package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.home.MCheckInDialog;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The check-in dialog that the app shows after its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckInDialogTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    @Test
    public void theDialogAfterTheStartChecksIn() throws Exception {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken("dialog-check-in");
        // the first start reports the first open; the dialog comes once that is done
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog comes only after the first-open report, which this preference flag marks as
        // done.
        TestServer.await("the first open", () -> SharedPrefUtil.getInstance().getBoolean("EVENT_DP_FINISH", false));
        first.pause().stop().destroy();
        MainActivity main = UserSteps.launch().get();
        // Advances the main looper's clock by one second, so work posted with a delay up to that
        // long runs before the fragment is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await("the check-in dialog", () -> main.getSupportFragmentManager()
                .findFragmentByTag(MCheckInDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MCheckInDialog.class.getName());
        View root = dialog.getDialog().getWindow().getDecorView();
        List<String> texts = Views.texts(root);
        // Fifteen texts from "Day 1" onward: seven day-and-coins pairs (14 texts) plus the button
        // label.
        assertEquals("[Day 1, 10, Day 2, 10, Day 3, 15, Day 4, 15, Day 5, 20, Day 6, 20, Day 7, 40, Check in]",
                texts.subList(texts.indexOf("Day 1"), texts.indexOf("Day 1") + 15).toString());

        RechargeTest.click(root.findViewById(R.id.tv_check_in_button));
        TestServer.await("the check-in", () -> Views.withText(root, main.getString(R.string.str_check_done)) != null);
        // Day 1 is worth 10, which matches both the toast and the balance below.
        assertEquals("You earned 10", ShadowToast.getTextOfLatestToast());
        // The trailing comma pins the value to exactly 10, so a longer number such as 100 would
        // not match.
        assertTrue(Api.call("GET", "dialog-check-in", "balance").contains("\"couponBalance\":10,"));
    }
}
