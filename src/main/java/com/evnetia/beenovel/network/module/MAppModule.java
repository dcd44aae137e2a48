/*
 * A Dagger module that provides the Context given to its constructor as a Singleton-scoped
 * binding.
 */
package com.evnetia.beenovel.network.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MAppModule {

    private Context context;

    public MAppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }
}
