/*
 * Stand-in for Firebase Analytics: there is no analytics service, so each event is kept in
 * LOGGED, in order, as its name and parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {

    /** Every event logged in this process: its name and parameters. */
    public static final List<Map.Entry<String, Bundle>> LOGGED = new CopyOnWriteArrayList<>();

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        LOGGED.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
    }
}
