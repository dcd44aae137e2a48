/*
 * Stand-in for the FirebaseUI Auth user model: provider id, e-mail, name and photo.
 */
package com.firebase.ui.auth.data.model;

import android.net.Uri;

/**
 * Unlike the FirebaseUI User, which is Parcelable and also carries a phone number, this stub holds
 * only these four fields and cannot go in a Parcel.
 */
public class User {

    private final String providerId;
    private final String email;
    private final String name;
    private final Uri photoUri;

    private User(Builder builder) {
        this.providerId = builder.providerId;
        this.email = builder.email;
        this.name = builder.name;
        this.photoUri = builder.photoUri;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public static class Builder {

        private final String providerId;
        private final String email;
        private String name;
        private Uri photoUri;

        public Builder(String providerId, String email) {
            this.providerId = providerId;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
