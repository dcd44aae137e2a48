/*
 * Stand-in for the Firebase Authentication user: a snapshot of the local user kept by the
 * FirebaseAuth stand-in. Reloaded, it answers the name and photo that the app's server wrote for
 * this user, read from the replacement server that the "reader.api" setting names.
 */
package com.google.firebase.auth;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class FirebaseUser {

    private final String uid;
    private final boolean anonymous;
    private String email;
    private String displayName;
    private String idToken;
    private String photoUrl;

    FirebaseUser(String uid, boolean anonymous, String email, String displayName, String idToken) {
        this.uid = uid;
        this.anonymous = anonymous;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * Answers the token made at sign-in; there is nothing to refresh.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /**
     * Reads the stored profile again, then the name and photo that the app's server holds (off the
     * main thread); fails when this user is no longer signed in.
     */
    public Task<Void> reload() {
        SharedPreferences prefs = FirebaseAuth.prefs();
        if (!uid.equals(prefs.getString(FirebaseAuth.KEY_UID, null))) {
            return Tasks.forException(new IllegalStateException("The user is signed out"));
        }
        email = prefs.getString(FirebaseAuth.KEY_EMAIL, null);
        displayName = prefs.getString(FirebaseAuth.KEY_NAME, null);
        idToken = prefs.getString(FirebaseAuth.KEY_TOKEN, "");
        String api = System.getProperty("reader.api");
        if (api == null) {
            return Tasks.forResult(null);
        }
        return Tasks.call(command -> new Thread(command).start(), () -> {
            HttpURLConnection http = (HttpURLConnection) new URL(new URL(api), "user/profile").openConnection();
            http.setRequestProperty("uid", uid);
            try (InputStream in = http.getInputStream()) {
                JSONObject profile = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
                displayName = profile.optString("displayName", displayName);
                photoUrl = profile.optString("photoUrl").isEmpty() ? null : profile.getString("photoUrl");
            }
            return null;
        });
    }
}
