package com.evnetia.beenovel.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.TestServer;

import org.robolectric.Robolectric;

/**
 * What the tests of the finding-books jobs do with the screens: start one from the intent another
 * started, lay a list row out as the list would, read the texts shown, find a view.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Binds the list's row at position and lays it out at the list's width, as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return layout(holder.itemView);
    }

    /** Taps the list's row at position once the list has laid it out. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestServer.await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** The first text of each row of a list screen, once its first page is in. */
    public static String titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (String row : loaded(screen)) {
            titles.add(row.split(" \\| ")[0]);
        }
        return titles.toString();
    }

    /** The rows of a list screen once its first page is in. */
    public static List<String> loaded(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        TestServer.await("the list", () -> list.getAdapter().getItemCount() > 0);
        return rows(list);
    }

    /** Each row's texts, joined, of a list of the list screens (the load-more footer left out). */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData().size(); i++) {
            out.add(String.join(" | ", texts(row(list, i))));
        }
        return out;
    }

    /** The texts of the views that are not hidden, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (View v : find(view, v -> v instanceof TextView)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The views that are not hidden and match, depth first. */
    public static List<View> find(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), match));
            }
        }
        return out;
    }

    /** What the server answers a call (GET or POST) of path, with its query, for the user uid. */
    public static String server(String method, String path, String uid) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL(TestServer.start().baseUrl() + path.substring(1)).openConnection();
        call.setRequestMethod(method);
        call.setRequestProperty("uid", uid);
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    public static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithCustomToken(uid);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
