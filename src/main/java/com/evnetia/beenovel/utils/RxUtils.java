/*
 * Moves a Single's subscription onto the RxJava IO scheduler and delivers its results on the
 * Android main thread; the signature lets it be passed as compose(RxUtils::toSimpleSingle).
 */
package com.evnetia.beenovel.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 *  RxUtils
 * </p>
 */
public class RxUtils {

    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
