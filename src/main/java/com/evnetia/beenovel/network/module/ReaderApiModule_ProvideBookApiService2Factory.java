package com.evnetia.beenovel.network.module;

import com.evnetia.beenovel.network.RequestAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Exposes the module's provideBookApiService2 as a provider and rejects a null result before it
 * reaches any injection point.
 */
public final class ReaderApiModule_ProvideBookApiService2Factory {
    public static RequestAPI provideBookApiService2(ReaderApiModule readerApiModule, OkHttpClient okHttpClient) {
        RequestAPI provideBookApiService = readerApiModule.provideBookApiService2(okHttpClient);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(provideBookApiService, "Cannot return null from a non-@Nullable @Provides method");
        return provideBookApiService;
    }
}
