/*
 * Stand-in for the Firebase Authentication id token result: it holds the local user's token
 * string.
 */
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
