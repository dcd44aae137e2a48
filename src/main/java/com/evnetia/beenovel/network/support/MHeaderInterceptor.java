/*
 * Adds identity and device headers to every outgoing OkHttp request. When a Firebase user is
 * signed in, it asks for that user's ID token asynchronously and blocks the calling thread on a
 * one-count latch for up to ten seconds. The listener puts the token into a shared synchronized
 * list. After the wait, the first entry in that list, or an empty string, becomes the JWT header.
 * The remaining headers come from app version, auth uid, ad data, locale, instance id and carrier
 * lookups made on each call.
 */
package com.evnetia.beenovel.network.support;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.ads.AdsDataModel;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ReaderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The latch is released by the token listener or, for a signed-out user, at once in the
        // else branch, so await does not block when there is no user.
        final CountDownLatch latch = new CountDownLatch(1);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // Synchronized: the token may arrive on another thread after the wait below times out.
        final List<String> tokenList = Collections.synchronizedList(new ArrayList<>());

        if (firebaseUser != null) {

            final long startTime = System.currentTimeMillis();

            // Passing false requests the cached token rather than forcing a refresh.
            firebaseUser.getIdToken(false).addOnCompleteListener(task -> {
                // A failed task adds no token and logs nothing, but still releases the latch
                // below.
                if (task.isSuccessful()) {
                    HashMap<String, String> params = new HashMap<>();
                    if (task.getResult() != null && task.getResult().getToken() != null) {
                        tokenList.add(task.getResult().getToken());
                    } else {
                        // A successful task with no token logs the elapsed milliseconds: started
                        // at 1000 and finished at 1350 gives "350".
                        params.put("status", "failure");
                        params.put("time", "" + (System.currentTimeMillis() - startTime));
                        MEventUtils.logEvent(MEventEnums.FetchFirebaseToken, params);
                    }
                }
                // This call sits outside the success check so every completion wakes the waiting
                // thread.
                latch.countDown();
            });
        } else {
            latch.countDown();
        }

        try {
            // The boolean result is ignored, so after ten seconds the request goes ahead anyway.
            // An interrupt is printed and the request also continues.
            latch.await(10, TimeUnit.SECONDS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The token is empty when there is no user, the fetch fails, or it times out. A token that
        // arrives after the timeout is added to the list but never read.
        String token = tokenList.size() == 0 ? "" : tokenList.get(0);
        String v = ReaderUtils.getVersionName();
        String uid = FirebaseAuth.getInstance().getUid();
        String uuid = uid == null ? "" : uid;
        String c = AdsDataModel.instance().getCMake();
        String country = Locale.getDefault().getCountry();
        String did = FirebaseInstanceId.getInstance().getId();
        String platform = "android";
        String selLang = "en";
        String carrier = ReaderUtils.getCarrier(MainApplication.getContext());

        Request request = chain.request();
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one.
        Request newRequest = request.newBuilder()
                .addHeader("v", v)
                .addHeader("platform", platform)
                .addHeader("JWT", token)
                .addHeader("uid", uuid)
                .addHeader("c", c)
                .addHeader("country", country)
                .addHeader("selLang", selLang)
                .addHeader("did", did)
                .addHeader("carrier", carrier)
                .build();
        return chain.proceed(newRequest);
    }
}
