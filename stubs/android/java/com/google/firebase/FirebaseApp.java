/*
 * Stand-in for the Firebase core app object: it keeps the application context that the other
 * Firebase stand-ins (auth, instance id, storage) use for their files and preferences. There is
 * no project configuration behind it.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the application context. A later call (a new Application) replaces the kept one.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    /**
     * The app made by initializeApp; used by the other stand-ins.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(Context) was not called");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
