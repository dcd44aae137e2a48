/*
 * Interface exposing an application Context and a RequestAPI instance to callers.
 */
package com.evnetia.beenovel.component;

import android.content.Context;

import com.evnetia.beenovel.network.RequestAPI;

public interface AppComponent {
    Context getContext();

    RequestAPI getReaderApiService();
}
