/*
 * Stand-in for Firebase Authentication: the current user is a local one kept in a preferences
 * file of this stand-in, so it survives restarts like a real session. Anonymous sign-in makes an
 * anonymous user; a custom token signs in a user whose uid is the token itself (the replacement
 * server's /login/line answers that token). Results come back as completed Tasks.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private static final String PREFS = "firebase_auth_standin";
    static final String KEY_UID = "uid";
    static final String KEY_ANONYMOUS = "anonymous";
    static final String KEY_EMAIL = "email";
    static final String KEY_NAME = "name";
    static final String KEY_TOKEN = "token";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    static SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in user, or null.
     */
    public FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            return null;
        }
        return new FirebaseUser(uid, prefs.getBoolean(KEY_ANONYMOUS, false),
                prefs.getString(KEY_EMAIL, null), prefs.getString(KEY_NAME, null),
                prefs.getString(KEY_TOKEN, ""));
    }

    /**
     * The signed-in user's uid, or null.
     */
    public String getUid() {
        return prefs().getString(KEY_UID, null);
    }

    public Task<AuthResult> signInAnonymously() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(new AuthResult(signInLocal(uid, true, null, null)));
    }

    /**
     * Signs in a user whose uid is the token string; an empty token fails.
     */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The custom token is empty"));
        }
        return Tasks.forResult(new AuthResult(signInLocal(token, false, null, null)));
    }

    /**
     * Makes the given user the current one, with a new id token. Also used by the sign-in screen
     * stand-in (com.firebase.ui.auth.KickoffActivity).
     */
    public FirebaseUser signInLocal(String uid, boolean anonymous, String email, String displayName) {
        prefs().edit()
                .putString(KEY_UID, uid)
                .putBoolean(KEY_ANONYMOUS, anonymous)
                .putString(KEY_EMAIL, email)
                .putString(KEY_NAME, displayName)
                .putString(KEY_TOKEN, UUID.randomUUID().toString())
                .apply();
        return getCurrentUser();
    }

    public void signOut() {
        prefs().edit().clear().apply();
    }
}
