package com.evnetia.beenovel.network.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provider for the module's OkHttpClient; the client must be non-null.
 */
public final class ReaderApiModule_ProvideOkHttpClientFactory {
    public static OkHttpClient provideOkHttpClient(ReaderApiModule readerApiModule) {
        OkHttpClient provideOkHttpClient = readerApiModule.provideOkHttpClient();
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }
}
