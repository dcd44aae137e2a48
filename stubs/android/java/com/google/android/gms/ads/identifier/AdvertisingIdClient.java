// Stand-in for the Google Mobile Ads AdvertisingIdClient: the advertising id is a random id made
// once and kept for the process and in the stand-in's own preferences file; ad tracking is never
// limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "stub_advertising_id";
    private static final String KEY_ID = "id";
    private static String id;

    // Called on a worker thread; synchronized so two callers cannot make two ids.
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        if (id == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
