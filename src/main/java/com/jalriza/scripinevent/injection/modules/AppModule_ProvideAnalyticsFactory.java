/*
 * Supplies FirebaseAnalytics through AppModule, built from the App that the graph provides.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The App is fetched from appProvider on every get() and passed to AppModule.provideAnalytics. The
 * result goes through Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class AppModule_ProvideAnalyticsFactory implements Provider {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing here caches, so each get calls the module again, and any reuse of one analytics
    // instance depends on the module method.
    return provideAnalytics(module, appProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<App> appProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, appProvider);
  }

  public static FirebaseAnalytics provideAnalytics(AppModule instance, App app) {
    FirebaseAnalytics analytics = instance.provideAnalytics(app);
    // A null from AppModule.provideAnalytics throws here, so callers of get never receive null.
    Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
