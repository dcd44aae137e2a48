/*
 * Stand-in for the Firebase Authentication user: a snapshot of the local user kept by the
 * FirebaseAuth stand-in. The local user has no photo.
 */
package com.google.firebase.auth;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private final boolean anonymous;
    private String email;
    private String displayName;
    private String idToken;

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
        return null;
    }

    /**
     * Answers the token made at sign-in; there is nothing to refresh.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /**
     * Reads the stored profile again; fails when this user is no longer signed in.
     */
    public Task<Void> reload() {
        SharedPreferences prefs = FirebaseAuth.prefs();
        if (!uid.equals(prefs.getString(FirebaseAuth.KEY_UID, null))) {
            return Tasks.forException(new IllegalStateException("The user is signed out"));
        }
        email = prefs.getString(FirebaseAuth.KEY_EMAIL, null);
        displayName = prefs.getString(FirebaseAuth.KEY_NAME, null);
        idToken = prefs.getString(FirebaseAuth.KEY_TOKEN, "");
        return Tasks.forResult(null);
    }
}
