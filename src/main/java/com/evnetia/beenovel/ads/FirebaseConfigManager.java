/*
 * Fetches Firebase Remote Config and copies the ads config string into shared preferences, where
 * AdsDataModel reads it. The singleton builds the Remote Config client with a one-hour minimum
 * fetch interval. fetchFirebaseRemoteConfig adds its own throttle based on a stored timestamp,
 * then runs fetchAndActivate. On success it caches the JSON, and on the first successful fetch
 * only it also posts a home refresh event.
 */
package com.evnetia.beenovel.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.utils.SharedPrefUtil;

public class FirebaseConfigManager {
    private static volatile FirebaseConfigManager instance;

    public static FirebaseConfigManager instance() {
        if (instance == null) {
            synchronized (FirebaseConfigManager.class) {
                if (instance == null) {
                    instance = new FirebaseConfigManager();
                }
            }
        }
        return instance;
    }

    FirebaseRemoteConfig mFirebaseRemoteConfig;

    private FirebaseConfigManager() {
        // Initialize
        init();
    }

    private void init() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void fetchFirebaseRemoteConfig(Activity activity) {
        if (mFirebaseRemoteConfig == null)
            init();

        long lastTime = SharedPrefUtil.getInstance().getLong(AppConstant.lastFetchFireBaseTime, 0);
        // Local throttle: a fetch starts only after more than twoHourTime ms since the last
        // attempt. A stored 0, meaning never fetched, always passes.
        if (System.currentTimeMillis( ) -  lastTime > AppConstant.twoHourTime) {
            // The timestamp is written before the fetch starts. A fetch that fails or is still
            // running therefore also holds off the next attempt for the whole throttle window.
            SharedPrefUtil.getInstance().putLong(AppConstant.lastFetchFireBaseTime, System.currentTimeMillis());
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> task) {
                                    if (task.isSuccessful()) {
                                        String configJson = mFirebaseRemoteConfig.getString(AppConstant.ADS_CONFIG_KEY);
                                        SharedPrefUtil.getInstance().putString(AppConstant.ADS_CONFIG_SP, configJson);
                                        // FirstFetchFire defaults to true and is cleared just
                                        // before the event is posted, so the refresh event goes
                                        // out only after the first successful fetch.
                                        if (SharedPrefUtil.getInstance().getBoolean(AppConstant.FirstFetchFire, true)) {
                                            SharedPrefUtil.getInstance().putBoolean(AppConstant.FirstFetchFire, false);
                                            LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
                                        }
                                    }
                                }
                            }
                    );
        }


    }


}
