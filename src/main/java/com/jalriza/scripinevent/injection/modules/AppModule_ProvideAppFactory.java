/*
 * Provider for the App, which asks AppModule for it on every get and rejects a null result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.App;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AppModule_ProvideAppFactory create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  public static App provideApp(AppModule instance) {
    App app = instance.provideApp();
    // Throws if the module returns null, so an App from this factory is never null.
    Preconditions.checkNotNullFromProvides(app);
    return app;
  }
}
