/*
 * Stand-in for the FirebaseUI Auth exception that says the user cancelled sign-in.
 */
package com.firebase.ui.auth.data.model;

public class UserCancellationException extends Exception {

    public UserCancellationException() {
        super("The user cancelled sign-in");
    }
}
