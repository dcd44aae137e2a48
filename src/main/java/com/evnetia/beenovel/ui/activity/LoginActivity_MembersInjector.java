/*
 * Stores the given RequestAPI in LoginActivity's bookApi field.
 */
package com.evnetia.beenovel.ui.activity;

import com.evnetia.beenovel.network.RequestAPI;

public final class LoginActivity_MembersInjector {
    public static void injectBookApi(LoginActivity instance, RequestAPI bookApi) {
        instance.bookApi = bookApi;
    }
}
