/*
 * A Dagger Provider that gets its Context from MAppModule.provideContext. It throws if that method
 * returns null, so a module built with a null context fails when the context is first provided.
 */
package com.evnetia.beenovel.network.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MAppModule_ProvideContextFactory implements Provider<Context> {

  private final MAppModule module;

  public MAppModule_ProvideContextFactory(MAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  /**
   * The static form lets generated code provide the value without creating a factory.
   */
  public static Context provideContext(MAppModule instance) {
    //断言返回不能为空
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
