/*
 * Starts the app's shared services once per process in onCreate and exposes them statically: the
 * process instance, its application context and the dependency graph built from two modules. The
 * base fragments read that graph through getInstance while their views are being created, so they
 * rely on onCreate having finished first.
 */
package com.evnetia.beenovel;

import android.app.Application;
import android.content.Context;

import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerAppComponent;
import com.evnetia.beenovel.network.module.MAppModule;
import com.evnetia.beenovel.network.module.ReaderApiModule;
import com.evnetia.beenovel.utils.ReaderUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's start: readies the app context, Firebase, analytics and the component that hands the
 * request API to every presenter.
 */
public class MainApplication extends Application {

    private static MainApplication sInstance;
    private AppComponent appComponent;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else; until this line runs, getInstance returns null and getContext
        // throws a NullPointerException.
        sInstance = this;
        ReaderUtils.init(this);
        // Firebase is started explicitly before the analytics instance is taken from it.
        FirebaseApp.initializeApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Built last, so getAppComponent returns null to anyone who asks before onCreate ends.
        appComponent = DaggerAppComponent.builder()
                .mAppModule(new MAppModule(this))
                .readerApiModule(new ReaderApiModule())
                .build();
    }

    public static MainApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
