/*
 * Stand-in for the app's custom LINE sign-in provider of FirebaseUI Auth: it only names the
 * provider ("line.me"); the stand-in sign-in screen does not offer LINE.
 */
package com.firebase.ui.auth.custom;

import com.firebase.ui.auth.AuthUI;

public class LineBuilder extends AuthUI.IdpConfig.Builder {

    public LineBuilder() {
        super("line.me");
    }
}
