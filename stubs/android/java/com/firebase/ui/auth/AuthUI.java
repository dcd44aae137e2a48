/*
 * Stand-in for FirebaseUI Auth: the sign-in intent opens the stand-in's own sign-in screen
 * (KickoffActivity), which signs a local user in through the FirebaseAuth stand-in; signOut
 * signs that user out.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /**
     * Builds the intent of the sign-in screen. The screen offers one e-mail form, so the
     * providers, logo and other settings are accepted and not used.
     */
    public static class SignInIntentBuilder {

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            return this;
        }

        public Intent build() {
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), KickoffActivity.class);
        }
    }

    /**
     * A sign-in provider offered to the user, named by its provider id.
     */
    public static class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        /**
         * Base of the provider builders; also extended by custom.LineBuilder.
         */
        public static class Builder {

            private final String providerId;

            protected Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        public static class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super("facebook.com");
            }
        }

        public static class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }
    }
}
