/*
 * Builds one Retrofit client for the reader API and exposes the RequestAPI proxy it creates. The
 * base URL comes from the reader.api system property or the built-in default. Gson parses the
 * responses, RxJava Observables return them, and requests go through the supplied OkHttpClient.
 */
package com.evnetia.beenovel.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReaderApiService {

    private static volatile ReaderApiService instance=null;
    private RequestAPI serviceNew = null;

    private ReaderApiService(OkHttpClient okHttpClient) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("reader.api", "https://reader-api.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//增加返回值为Observable<T>的支持
                .addConverterFactory(GsonConverterFactory.create())//增加返回值为Gson的支持(以实体类返回)
                .client(okHttpClient)
                .build();

        if (serviceNew == null){
            synchronized (RequestAPI.class) {
                serviceNew = mRetrofit.create(RequestAPI.class);
            }
        }
    }


    /**
     * Only the first call's okHttpClient is used; once the instance exists, later arguments are
     * ignored.
     */
    public static ReaderApiService getInstance(OkHttpClient okHttpClient){

        if (instance == null){
            synchronized (ReaderApiService.class) {
                if (instance == null) {
                    instance = new ReaderApiService(okHttpClient);
                }
            }
        }

        return instance;
    }

    public RequestAPI getServiceNew() {
        return serviceNew;
    }



}
