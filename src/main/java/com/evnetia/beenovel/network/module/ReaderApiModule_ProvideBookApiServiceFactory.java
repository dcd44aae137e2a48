package com.evnetia.beenovel.network.module;

import com.evnetia.beenovel.network.RequestAPI;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Exposes the module's provideBookApiService and rejects a null result before it reaches any
 * injection point.
 */
public final class ReaderApiModule_ProvideBookApiServiceFactory {
    public static RequestAPI provideBookApiService(ReaderApiModule readerApiModule, OkHttpClient okHttpClient) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(readerApiModule.provideBookApiService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
