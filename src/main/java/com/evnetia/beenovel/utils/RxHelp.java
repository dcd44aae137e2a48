package com.evnetia.beenovel.utils;

import com.evnetia.beenovel.common.BookConstant;
import com.google.gson.Gson;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Keeps a request's answers on disk (ACache in BookConstant.PATH_DATA) and reads them back.
 */
public class RxHelp {

    /**
     * Runs the request on the io threads and keeps each answer, as JSON, under key.
     */
    public static <T> Observable.Transformer<T, T> rxCacheListHelper(final String key) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnNext(answer -> ACache.get(new File(BookConstant.PATH_DATA)).put(key, new Gson().toJson(answer)));
    }

    /**
     * Emits the answer kept under key, read into clazz, then completes; with none kept it only
     * completes.
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class<T> clazz) {
        return Observable.create((Observable.OnSubscribe<T>) subscriber -> {
            Object json = ACache.get(new File(BookConstant.PATH_DATA)).getAsObject(key);
            if (json != null) {
                subscriber.onNext(GsonUtils.gson.fromJson((String) json, clazz));
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io());
    }
}
