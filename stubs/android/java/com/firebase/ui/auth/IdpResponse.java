/*
 * Stand-in for the FirebaseUI Auth sign-in response: the signed-in user's provider, e-mail,
 * name and photo, carried in the result intent of the sign-in screen.
 */
package com.firebase.ui.auth;

import android.content.Intent;
import android.net.Uri;

import com.firebase.ui.auth.data.model.User;

public class IdpResponse {

    private static final String EXTRA_PROVIDER = "com.firebase.ui.auth.provider";
    private static final String EXTRA_EMAIL = "com.firebase.ui.auth.email";
    private static final String EXTRA_NAME = "com.firebase.ui.auth.name";
    private static final String EXTRA_PHOTO = "com.firebase.ui.auth.photo";

    private final User user;

    private IdpResponse(User user) {
        this.user = user;
    }

    /**
     * The response in a sign-in result intent, or null when there is none (cancelled).
     */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PROVIDER)) {
            return null;
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        User user = new User.Builder(data.getStringExtra(EXTRA_PROVIDER), data.getStringExtra(EXTRA_EMAIL))
                .setName(data.getStringExtra(EXTRA_NAME))
                .setPhotoUri(photo == null ? null : Uri.parse(photo))
                .build();
        return new IdpResponse(user);
    }

    /**
     * The result intent of the sign-in screen.
     */
    Intent toIntent() {
        Uri photo = user.getPhotoUri();
        return new Intent()
                .putExtra(EXTRA_PROVIDER, user.getProviderId())
                .putExtra(EXTRA_EMAIL, user.getEmail())
                .putExtra(EXTRA_NAME, user.getName())
                .putExtra(EXTRA_PHOTO, photo == null ? null : photo.toString());
    }

    /**
     * The stand-in's sign-in never fails, so no response carries an error.
     */
    public FirebaseUiException getError() {
        return null;
    }

    public String getProviderType() {
        return user.getProviderId();
    }

    public static class Builder {

        private final User user;

        public Builder(User user) {
            this.user = user;
        }

        public IdpResponse build() {
            return new IdpResponse(user);
        }
    }
}
