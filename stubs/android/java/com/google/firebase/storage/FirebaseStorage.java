/*
 * Stand-in for Firebase Cloud Storage: the bucket is a folder "firebase_storage" in the app's
 * files folder. See StorageReference.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the bucket.
     */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
