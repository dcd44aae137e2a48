package com.evnetia.beenovel.bean;

import java.io.Serializable;

/**
 * The server's answer to a LINE sign-in: a custom token for the sign-in service.
 */
public class DLoginLineBean implements Serializable {
    private static final long serialVersionUID = 5475270654777870840L;
    private String firebaseToken;

    public String getFirebaseToken() {
        return firebaseToken;
    }
}
