/*
 * A Dagger module that builds the OkHttpClient and, from that client, the RequestAPI used for
 * network calls.
 */
package com.evnetia.beenovel.network.module;

import com.evnetia.beenovel.network.ReaderApiService;
import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.support.MHeaderInterceptor;
import com.evnetia.beenovel.network.support.MLogger;
import com.evnetia.beenovel.network.support.MLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class ReaderApiModule {

    /**
     * Uses 20-second connect and read timeouts and retries failed connections. The logger is added
     * before MHeaderInterceptor, and OkHttp runs application interceptors in the order they were
     * added, so the logged request does not yet show headers that the later interceptor adds. The
     * method is unscoped, so each injection builds a new client.
     */
    @Provides
    public OkHttpClient provideOkHttpClient(){
        MLoggingInterceptor interceptor = new MLoggingInterceptor(new MLogger());
        interceptor.setLevel(MLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addInterceptor(new MHeaderInterceptor())
                .build();

    }


    /**
     * Gets the RequestAPI from ReaderApiService.getInstance with the injected client.
     */
    @Provides
    protected RequestAPI provideBookApiService(OkHttpClient client) {
        return ReaderApiService.getInstance(client).getServiceNew();
    }


}
