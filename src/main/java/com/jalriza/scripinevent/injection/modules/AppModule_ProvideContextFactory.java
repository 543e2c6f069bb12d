/*
 * Provider for an Android Context taken from AppModule, which it calls afresh on every get.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    Context context = instance.provideContext();
    // Fails fast with an exception if the module returns null, rather than handing null to
    // dependants.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
