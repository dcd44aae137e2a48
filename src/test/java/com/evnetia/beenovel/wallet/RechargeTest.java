package com.evnetia.beenovel.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.model.DPurchaseModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MWebViewActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.Screens;
import com.evnetia.beenovel.ui.paymodel.MPaymentAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Held;

/**
 * Top up: the server's products with the store's prices; the store declines the payment; a paid
 * purchase (made here, as the store would hand it over) is credited once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RechargeTest {

    @After
    public void close() {
        UserSteps.closeAll();
    }

    /** Signs the user in and opens the top-up screen after the app's start, which connects billing. */
    static MPurchaseActivity open(String uid) {
        TestServer.start();
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        UserSteps.launch();
        MPurchaseActivity screen = UserSteps.open(MPurchaseActivity.class, null).get();
        View root = screen.getWindow().getDecorView();
        TestServer.await("the products", () -> Views.withText(root, "$19.99") != null);
        return screen;
    }

    /**
     * withText returns the label itself, so this climbs to the nearest ancestor that is clickable
     * or has a listener, and the click reaches the row or button owning the label.
     */
    static void click(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestServer.await("the click", () -> true);
    }

    static Purchase paid(String productId, String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + productId
                + "\",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig-" + token);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theProductsShowAndTheStoreDeclinesThePayment() throws Exception {
        MPurchaseActivity screen = open("recharge-declined");
        View root = screen.getWindow().getDecorView();
        // Texts of shown text views in depth-first tree order; indexOf needs an exact match,
        // unlike withText.
        List<String> texts = Views.texts(root);
        // the recommended pack, the offer of the day with its countdown, then the packs
        assertEquals("[$2.99, 300 coins, +60 bonus, 20%, $1.99, 200 coins, +100 bonus, +50 extra bonus]",
                texts.subList(texts.indexOf("$2.99"), texts.indexOf("$1.99") + 4).toString());
        // The view right after the extra bonus must read as an hh:mm:ss countdown, whatever time
        // is left.
        assertTrue(texts.get(texts.indexOf("+50 extra bonus") + 1).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("[500 coins, +50 bonus, 10%, $4.99]",
                texts.subList(texts.indexOf("500 coins"), texts.indexOf("$4.99") + 1).toString());
        // a row that showed the pack without a bonus, recycled for the next pack, shows its bonus
        RecyclerView packs = (RecyclerView) Screens.find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof MPaymentAdapter).get(0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) packs.getAdapter();
        // Building a holder for position 0's view type and binding it to 0 and then 1 copies a
        // RecyclerView reusing a row, with no scrolling needed.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(packs, adapter.getItemViewType(0));
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.tv_gifts).getVisibility());

        click(Views.withText(root, "$4.99"));
        // The tap on the $4.99 pack opens the payment-method dialog, found as the latest dialog;
        // each method repeats the pack's bonus.
        View methods = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[500 coins, +50 bonus, Google Play, +50 bonus, Credit card, +50 bonus]",
                Views.texts(methods).subList(0, 6).toString());
        click(Views.withText(methods, "Google Play"));
        TestServer.await("the store's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The decline leaves this user's coins and bonus on the server at zero.
        assertTrue(Api.call("GET", "recharge-declined", "balance").contains("\"bidBalance\":0,\"couponBalance\":0,"));

        click(Views.withText(root, "$4.99"));
        click(Views.withText(methods, "Credit card"));
        // The card method opens the web checkout rather than the store flow, with method, product
        // id and uid in the URL.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(MWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pay.example/checkout?method=card&productId=coins_499&uid=recharge-declined",
                web.getStringExtra("url"));
    }

    @Test
    public void aPaidPurchaseIsCreditedOnceAndReported() throws Exception {
        MPurchaseActivity screen = open("recharge-paid");
        DPurchaseModel.getInstance().onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(paid("coins_499", "token-recharge-paid")));
        TestServer.await("the credit", screen::isFinishing);
        assertEquals(screen.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
        // coins_499 credits its 500 coins and the +50 bonus its row shows.
        assertEquals(500, UsersModel.getInstance().getBalance());
        assertEquals(50, UsersModel.getInstance().getBeans());
        assertTrue(AppEventsLogger.LOGGED.stream().anyMatch(e -> e.getKey().equals("fb_mobile_purchase")
                && "4.99".equals(e.getValue().getString("_valueToSum"))));
        String adId = AdvertisingIdClient.getAdvertisingIdInfo(screen).getId();
        // The server's held measurement event must carry this user, the price as value and this
        // device's advertising id as rdid.
        TestServer.await("the purchase event", () -> Held.events().stream().anyMatch(e -> "recharge-paid".equals(e.get("user"))
                && "in_app_purchase".equals(e.get("app_event_type")) && "4.99".equals(e.get("value")) && adId.equals(e.get("rdid"))));

        // the same purchase again (203): nothing more is credited
        MPurchaseActivity again = open("recharge-paid");
        DPurchaseModel.getInstance().onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(paid("coins_499", "token-recharge-paid")));
        TestServer.await("the answer", again::isFinishing);
        assertTrue(Api.call("GET", "recharge-paid", "balance").contains("\"bidBalance\":500,\"couponBalance\":50"));
    }
}
