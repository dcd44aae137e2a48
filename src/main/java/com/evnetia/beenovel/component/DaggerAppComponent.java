/*
 * Implements AppComponent by forwarding to factory methods of MAppModule and ReaderApiModule.
 * Builder gathers the modules, then build() requires MAppModule and substitutes a default
 * ReaderApiModule when none was supplied. getContext() consults MAppModule on each call; nothing
 * is cached in this class.
 */
package com.evnetia.beenovel.component;

import android.content.Context;

import com.evnetia.beenovel.network.RequestAPI;
import com.evnetia.beenovel.network.module.MAppModule;
import com.evnetia.beenovel.network.module.MAppModule_ProvideContextFactory;
import com.evnetia.beenovel.network.module.ReaderApiModule;
import com.evnetia.beenovel.network.module.ReaderApiModule_ProvideBookApiServiceFactory;
import com.evnetia.beenovel.network.module.ReaderApiModule_ProvideOkHttpClientFactory;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private final MAppModule mAppModule;

  private final ReaderApiModule readerApiModule;

  private DaggerAppComponent(
      MAppModule mAppModule,
      ReaderApiModule readerApiModule) {

    this.mAppModule = mAppModule;
    this.readerApiModule = readerApiModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    // Delegates every time, so the returned Context is whatever MAppModule provides at that
    // moment.
    return MAppModule_ProvideContextFactory.provideContext(mAppModule);
  }

  @Override
  public RequestAPI getReaderApiService() {
    // a new client and service are provided on every call
    return ReaderApiModule_ProvideBookApiServiceFactory.provideBookApiService(readerApiModule,
        ReaderApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(readerApiModule));
  }

  public static final class Builder {
    private MAppModule mAppModule;

    private ReaderApiModule readerApiModule;

    private Builder() {
    }

    public Builder mAppModule(MAppModule mAppModule) {
      // Null fails immediately with a NullPointerException instead of surfacing later in build().
      Preconditions.checkNotNull(mAppModule);
      this.mAppModule = mAppModule;
      return this;
    }

    public Builder readerApiModule(ReaderApiModule readerApiModule) {
      Preconditions.checkNotNull(readerApiModule);
      this.readerApiModule = readerApiModule;
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when mAppModule was never set, since it has no default.
      Preconditions.checkBuilderRequirement(mAppModule, MAppModule.class);
      if (readerApiModule == null) {
        this.readerApiModule = new ReaderApiModule();
      }
      return new DaggerAppComponent(mAppModule,readerApiModule);
    }
  }
}
