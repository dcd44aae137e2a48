/*
 * Exposes the module's OkHttpClient through a static call, passing it through a non-null check so
 * that a null from the module throws with the given message.
 */
package com.evnetia.beenovel.network.module;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * The module's OkHttpClient; the client must be non-null.
 */
public final class ReaderApiModule_ProvideOkHttpClientFactory {
    public static OkHttpClient provideOkHttpClient(ReaderApiModule readerApiModule) {
        return Preconditions.checkNotNull(readerApiModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
