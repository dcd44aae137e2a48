/*
 * Tests sign-in, the profile tab, the account screen, settings, about, feedback, sign-out, device
 * registration and web pages against TestServer. Results are checked both on screen and in the
 * server records read through Held. Each test starts the server in @Before and closes every screen
 * through UserSteps.closeAll in @After. profile() launches MainActivity and opens the Me tab,
 * tap() clicks and then idles the main looper, and sized() waits until settings has measured its
 * cache. Several tests sign in through FirebaseAuth before opening a screen, so what the screen
 * shows depends on that call coming first.
 */
package com.evnetia.beenovel.ui.profile;

import static com.evnetia.beenovel.UserSteps.launch;
import static com.evnetia.beenovel.UserSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;
import com.evnetia.beenovel.UserSteps;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.ui.activity.AboutActivity;
import com.evnetia.beenovel.ui.activity.FeedBackActivity;
import com.evnetia.beenovel.ui.activity.FullSubscribeActivity;
import com.evnetia.beenovel.ui.activity.HistoryActivity;
import com.evnetia.beenovel.ui.activity.JsBridgeActivity;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MAccountDetailActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.MWebViewActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.RechargeHistoryActivity;
import com.evnetia.beenovel.ui.activity.SettingActivity;
import com.evnetia.beenovel.ui.activity.WealCenterActivity;
import com.evnetia.beenovel.ui.reader.PageMode;
import com.evnetia.beenovel.ui.reader.ReadSettingModel;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Held;

/**
 * Sign-in, the profile tab, the account, settings and web screens, against the replacement server
 * and the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    @Before
    public void server() {
        // Runs before every test, so each screen opened here talks to a started server.
        TestServer.start();
    }

    @After
    public void close() {
        // Runs after every test, so screens opened by one test do not carry into the next.
        UserSteps.closeAll();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A bound view's tap; such taps are taken once per frame. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work that the click posted, so the next assertion sees
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings, once it shows the size of the cache, which it measures off the main thread. */
    private static SettingActivity sized(SettingActivity settings) {
        // An empty size text means the measurement has not come back yet.
        TestServer.await("the cache size", () -> text(settings, R.id.tvCacheSize).length() > 0);
        return settings;
    }

    private static ActivityController<MainActivity> profile() {
        // The controller is returned rather than the activity so tests can drive the lifecycle, as
        // the sign-in tests do.
        ActivityController<MainActivity> app = launch();
        app.get().findViewById(R.id.nav_me).performClick();
        return app;
    }

    @Test
    public void signingInFromTheProfileShowsTheUserWithTheServersBalanceAndVip() {
        ActivityController<MainActivity> app = profile();
        MainActivity main = app.get();
        main.findViewById(R.id.rl_login).performClick();
        // MainActivity is paused and stopped while the sign-in screens run over it, as when the
        // user leaves it.
        app.pause().stop();
        // The callback receives the new uid and grants it a balance of 120 before the profile
        // reads it back.
        UserSteps.signIn(main, "Ada", "ada@example.org", uid -> Held.grant(uid, 120, 30));
        // The profile is expected to show the new user only after MainActivity comes back through
        // restart and resume.
        app.restart().resume();
        TestServer.await("the balance", () -> "120".equals(text(main, R.id.tv_balance)));
        assertEquals("Ada", text(main, R.id.tv_login));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_logo).getVisibility());
        assertEquals(main.getString(R.string.profile_vip_title), text(main, R.id.tv_vip_banner_title));
    }

    @Test
    public void aLineTokenSignsInThroughTheServersCustomToken() {
        // The grant is made ahead of sign-in under the uid the server forms for token tok-7, which
        // the uid check below confirms.
        Held.grant("line-tok-7", 7, 0);
        ActivityController<MainActivity> app = profile();
        MainActivity main = app.get();
        main.findViewById(R.id.rl_login).performClick();
        app.pause().stop();
        // next follows the chain of started screens: the profile starts LoginActivity, which
        // starts the sign-in form.
        LoginActivity login = next(main, LoginActivity.class);
        KickoffActivity form = next(login, KickoffActivity.class);
        // what the LINE provider hands over
        LiveEventBus.get("LINE_LOGIN_RESULT").post("tok-7");
        // The form finishing marks the token as accepted.
        TestServer.await("the LINE sign-in", form::isFinishing);
        // The form's result is handed back to the login screen, which completes the sign-in.
        UserSteps.answer(login, form);
        app.restart().resume();
        TestServer.await("the balance", () -> "7".equals(text(main, R.id.tv_balance)));
        assertEquals("line-tok-7", UsersModel.getInstance().getUID());
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip_logo).getVisibility());
    }

    @Test
    public void eachProfileEntryOpensItsScreen() {
        // With a session, these entries open their own screens; the guest test below shows three
        // of them going to LoginActivity instead.
        FirebaseAuth.getInstance().signInWithCustomToken("profile-entries");
        MainActivity main = profile().get();
        // entries and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] entries = {R.id.rl_login, R.id.iv_recharge_go, R.id.rl_to_vip_page, R.id.rl_weal_center,
                R.id.rl_read_history, R.id.rl_recharge_history, R.id.rl_read_setting, R.id.rl_facebook};
        Class<?>[] screens = {MAccountDetailActivity.class, MPurchaseActivity.class, FullSubscribeActivity.class,
                WealCenterActivity.class, HistoryActivity.class, RechargeHistoryActivity.class, SettingActivity.class,
                MWebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Each call takes one intent off the queue, so the assertion sees the intent of this
            // click only.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.rl_feedback_line).performClick();
        // The feedback entry opens its page by the intent's data, not by a url extra.
        assertEquals("https://line.me/R/ti/p/%40exampleid", shadowOf(main).getNextStartedActivity().getDataString());
        String[] pages = {"https://www.facebook.com/example-page", "https://m.me/example-page"};
        // Each round opens a fresh chooser; item 0 leads to the first page and item 1 to the
        // second.
        for (int choice = 0; choice < 2; choice++) {
            main.findViewById(R.id.rl_write).performClick();
            // The chooser is an AppCompat AlertDialog, hence the fully qualified cast.
            androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(chooser.getListView()).performItemClick(choice);
            assertEquals(pages[choice], shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        }
    }

    @Test
    public void guestsAreAskedToSignInForTheirAccountCoinsAndOrders() {
        // No sign-in happens here, so the profile runs as a guest.
        MainActivity main = profile().get();
        for (int entry : new int[]{R.id.rl_login, R.id.iv_recharge_go, R.id.rl_recharge_history}) {
            main.findViewById(entry).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theAccountShowsCopiesTheUidAndSavesTheNicknameAndAvatar() throws Exception {
        FirebaseAuth.getInstance().signInLocal("account-owner", false, "owner@example.org", "Owner");
        // UsersModel is given the same uid as the session, and the id row shows it.
        UsersModel.getInstance().setUID("account-owner");
        MAccountDetailActivity account = UserSteps.open(MAccountDetailActivity.class, new Intent()).get();
        assertEquals("account-owner", text(account, R.id.tv_heande_id_value));
        assertEquals("owner@example.org", text(account, R.id.tv_heander_name_mail_value));
        // Tapping the id row copies the uid to the clipboard.
        account.findViewById(R.id.rl_account_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("account-owner", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The avatar is picked before the name is changed, so one save sends both.
        pickAvatar(account);
        ((EditText) account.findViewById(R.id.tv_heander_name_value)).setText("Grace");
        account.findViewById(R.id.btnSave).performClick();
        String updated = account.getString(R.string.bee_user_tip_ProfileUpdated);
        // Saving is asynchronous; the success toast marks the end.
        TestServer.await("the profile saved", () -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Grace", Held.name("account-owner"));
        // Held.photo returns a uri string whose path must name an existing file, so the picture
        // was stored, not just named.
        assertTrue(new File(Uri.parse(Held.photo("account-owner")).getPath()).isFile());

        // the sign-in service's user, reloaded, brings them to the Me tab and the account screen
        TestServer.await("the profile reloaded", () -> "Grace".equals(UsersModel.getInstance().getUserName()));
        // profile() launches a new MainActivity, which must read the reloaded user.
        MainActivity main = profile().get();
        assertEquals("Grace", text(main, R.id.tv_login));
        // Each screen has its own placeholder: ic_launcher on the profile and avatar_default on
        // the account screen.
        avatar(main, R.drawable.ic_launcher);
        MAccountDetailActivity again = UserSteps.open(MAccountDetailActivity.class, new Intent()).get();
        assertEquals("Grace", text(again, R.id.tv_heander_name_value));
        avatar(again, R.drawable.avatar_default);
    }

    /** The user taps the avatar and picks a cropped picture. */
    private static void pickAvatar(MAccountDetailActivity account) throws Exception {
        account.findViewById(R.id.iv_profile).performClick();
        // The avatar tap starts the picker for a result, and that request is answered below.
        ShadowActivity.IntentForResult picker = shadowOf(account).getNextStartedActivityForResult();
        File cropped = new File(account.getCacheDir(), "cropped.jpg");
        // Three bytes are enough because only the file's path is passed on.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        LocalMedia picked = new LocalMedia();
        // The media is marked as cut, with the cut path pointing at the file.
        picked.setCut(true);
        picked.setCutPath(cropped.getPath());
        // receiveResult delivers RESULT_OK and the picked list to the screen as if the picker had
        // returned.
        shadowOf(account).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    }

    /** Waits for the screen's avatar to show a picture other than its placeholder. */
    private static void avatar(Activity screen, int placeholder) {
        android.widget.ImageView view = screen.findViewById(R.id.iv_profile);
        // Drawables from the same resource share a ConstantState, so a different one means some
        // other image was set.
        android.graphics.drawable.Drawable.ConstantState waiting = screen.getDrawable(placeholder).getConstantState();
        TestServer.await("the avatar", () -> view.getDrawable() != null && view.getDrawable().getConstantState() != waiting);
    }

    @Test
    public void anEmptyOrOverlongNicknameOrAnAvatarWithoutASessionIsRefused() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("nameless");
        MAccountDetailActivity account = UserSteps.open(MAccountDetailActivity.class, new Intent()).get();
        EditText name = account.findViewById(R.id.tv_heander_name_value);
        // The stored name is captured so the refused saves can be shown to leave the server
        // unchanged.
        String before = Held.name("nameless");
        name.setText("");
        account.findViewById(R.id.btnSave).performClick();
        assertEquals(account.getString(R.string.bee_user_error_NicknameEmpty), ShadowToast.getTextOfLatestToast());
        // A fresh char array holds 51 NUL chars; replacing them gives a 51-character name.
        name.setText(new String(new char[51]).replace('\0', 'n'));
        account.findViewById(R.id.btnSave).performClick();
        assertEquals(account.getString(R.string.bee_user_error_NicknameTooLerge), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Held.name("nameless"));

        // the session ended while the screen was open: the avatar cannot be stored, and the spinner goes
        FirebaseAuth.getInstance().signOut();
        // The picked avatar needs the session that has just ended.
        pickAvatar(account);
        name.setText("Nameless");
        account.findViewById(R.id.btnSave).performClick();
        assertEquals(account.getString(R.string.bee_user_tip_ProfileUpdateFailed), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress spinner, which must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsShowAndClearTheCacheAndKeepTheFlipStyleAndAutoSubscribe() throws Exception {
        // Glide is made once per run, for the first test's app and its cache folder: this app's next
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        // image_manager_disk_cache is Glide's default disk cache folder under the app's cache dir;
        // a 3000-byte file gives a size shown in kB.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "cover.0").toPath(), new byte[3000]);
        MainActivity main = profile().get();
        main.findViewById(R.id.rl_read_setting).performClick();
        SettingActivity settings = sized(next(main, SettingActivity.class));
        assertTrue(text(settings, R.id.tvCacheSize).endsWith("kB"));
        tap(settings, R.id.lnCleanCache);
        // Clearing is asynchronous, so the text is polled until it reads 0 B.
        TestServer.await("the cache cleared", () -> "0 B".equals(text(settings, R.id.tvCacheSize)));

        tap(settings, R.id.lnFlipStyle);
        // Item 2 of the flip style list is expected to show read_mode[2] and to set PageMode.NONE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(2);
        assertEquals(settings.getResources().getStringArray(R.array.read_mode)[2], text(settings, R.id.tvFlipStyle));
        assertEquals(PageMode.NONE, ReadSettingModel.getInstance().getPageMode());

        // Auto-subscribe starts off, so the first click turns it on and the second turns it off.
        settings.findViewById(R.id.switch_autoSubs).performClick();
        assertTrue(UsersModel.getInstance().getAutoSubscription());
        settings.findViewById(R.id.switch_autoSubs).performClick();
        assertFalse(UsersModel.getInstance().getAutoSubscription());
    }

    @Test
    public void aboutShowsTheVersionAndBuildAndOpensTheTermsAndPrivacyPages() {
        // The cache size is awaited first, so its asynchronous update does not land after the tap.
        SettingActivity settings = sized(UserSteps.open(SettingActivity.class, new Intent()).get());
        tap(settings, R.id.lnAboutUs);
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("Version V1.0.0", text(about, R.id.version));
        assertEquals("Build No:1", text(about, R.id.buildNoTextView));
        about.findViewById(R.id.terms_layout).performClick();
        // Each page opens in a web screen, with its address passed as the url extra.
        assertEquals("https://site.example/terms-of-service", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.privacy_layout).performClick();
        assertEquals("https://site.example/privacy-policy", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void feedbackIsSentToTheServerAndAnEmptyOneRefused() {
        SettingActivity settings = sized(UserSteps.open(SettingActivity.class, new Intent()).get());
        tap(settings, R.id.btnFeedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        // An empty send is refused with a toast, and the screen stays open.
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        assertEquals(feedback.getString(R.string.str_feedback_no_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("Please add a larger font");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        // The screen finishes once the server accepts; the last held entry is the one just sent.
        TestServer.await("the feedback sent", feedback::isFinishing);
        assertEquals("Please add a larger font", Held.feedback().get(Held.feedback().size() - 1).get("content"));
    }

    @Test
    public void signingOutUnregistersTheDeviceAndClearsTheUser() {
        FirebaseAuth.getInstance().signInWithCustomToken("leaving-user");
        UsersModel.getInstance().setUserName("Lee");
        MainActivity main = profile().get();
        // The device token is registered under the signed-in uid after launch, and this is awaited
        // before sign-out so its removal can be checked.
        TestServer.await("the device registered", () -> !Held.tokens("leaving-user").isEmpty());
        main.findViewById(R.id.rl_read_setting).performClick();
        SettingActivity settings = sized(next(main, SettingActivity.class));
        tap(settings, R.id.btnsw_login);
        TestServer.await("signed out", settings::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(Held.tokens("leaving-user").isEmpty());
        // The user's name is cleared to an empty string, and the still-open profile falls back to
        // the default name.
        assertEquals("", UsersModel.getInstance().getUserName());
        assertEquals(main.getString(R.string.profile_name_default), text(main, R.id.tv_login));
    }

    @Test
    public void theDeviceTokenIsRegisteredWithTheServerAtStart() {
        launch();
        // Before any sign-in, the device is keyed by did: followed by the instance id.
        String did = "did:" + FirebaseInstanceId.getInstance().getId();
        TestServer.await("the device registered", () -> !Held.tokens(did).isEmpty());
        // Exactly one token is held: the one saved in FIREBASE_MESSAGE_TOKEN.
        assertEquals(Collections.singleton(SharedPrefUtil.getInstance().getString("FIREBASE_MESSAGE_TOKEN")), Held.tokens(did));
    }

    @Test
    public void webPagesShowTheirUrlAndThePagesBuyButtonOpensRechargeOrSignIn() throws Exception {
        Intent page = new Intent().putExtra("title", "Terms").putExtra("url", "https://site.example/terms-of-service");
        MWebViewActivity web = UserSteps.open(MWebViewActivity.class, page).get();
        // The shadow reports the last url loaded into the WebView, which must be the one passed
        // in.
        assertEquals("https://site.example/terms-of-service", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        JsBridgeActivity offer = UserSteps.open(JsBridgeActivity.class,
                new Intent().putExtra("url", "https://site.example/offer")).get();
        // The page's bridge is the object registered under WebViewJavascriptBridge; its
        // callHandler is invoked by reflection.
        Object bridge = shadowOf((WebView) offer.findViewById(R.id.web_view)).getJavascriptInterface("WebViewJavascriptBridge");
        String product = "{\"productId\":\"coins_499\",\"price\":\"4.99\"}";
        // what the page's script calls
        bridge.getClass().getMethod("callHandler", String.class, String.class, String.class).invoke(bridge, "clickBuyButton", product, "");
        // As a guest, the buy button leads to sign-in.
        next(offer, LoginActivity.class);
        FirebaseAuth.getInstance().signInWithCustomToken("web-buyer");
        // The same call, made after a session exists, goes on to the purchase screen.
        bridge.getClass().getMethod("callHandler", String.class, String.class, String.class).invoke(bridge, "clickBuyButton", product, "");
        // The whole product JSON, not only its id, is passed as PRODUCT_ID.
        assertEquals(product, next(offer, MPurchaseActivity.class).getIntent().getStringExtra("PRODUCT_ID"));
    }
}
