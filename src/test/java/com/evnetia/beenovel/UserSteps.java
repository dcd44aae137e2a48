package com.evnetia.beenovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * What a user does in the tests: starts the app, opens the screen a tap started, signs in through
 * the sign-in screen, reads and taps the rows of a list.
 */
public final class UserSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private UserSteps() {
    }

    /** The screen, opened with intent. */
    public static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        TestServer.start();
        ActivityController<A> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        return screen.setup();
    }

    /**
     * Closes the screens the test opened, so that none of them hears the next test's events.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).close();
        }
        OPENED.clear();
    }

    /** MainActivity, started as the launcher does. */
    public static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return open(MainActivity.class, launcher);
    }

    /** The screen that the last tap in from started, opened. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return open(type, intent).get();
    }

    /** The rows of the list in view. */
    @SuppressWarnings("unchecked")
    public static <T> RecyclerArrayAdapter<T> rows(View view) {
        return (RecyclerArrayAdapter<T>) ((RecyclerView) view.findViewById(R.id.rv_list)).getAdapter();
    }

    /** The row at position of the list in view, laid out to be tapped. */
    public static View row(View view, int position) {
        RecyclerView list = view.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Goes through the LoginActivity that from started: the sign-in screen's form is filled and
     * sent; signedIn gets the new user's uid before the sign-in screen answers.
     */
    public static void signIn(Activity from, String name, String email, Consumer<String> signedIn) {
        LoginActivity login = next(from, LoginActivity.class);
        KickoffActivity form = next(login, KickoffActivity.class);
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(email);
        fields.getChildAt(2).performClick();
        signedIn.accept(FirebaseAuth.getInstance().getUid());
        answer(login, form);
    }

    /** Hands what the finished sign-in screen answered back to login, and waits for it to close. */
    public static void answer(LoginActivity login, KickoffActivity form) {
        ShadowActivity answer = shadowOf(form);
        shadowOf(login).receiveResult(form.getIntent(), answer.getResultCode(), answer.getResultIntent());
        TestServer.await("the sign-in to end", login::isFinishing);
    }
}
