/*
 * Provider for an RxJava CompositeDisposable from AppModule; nothing here caches, so whether
 * callers share one instance depends on the module method.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AppModule_ProvideCompositeDisposableFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideCompositeDisposableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static AppModule_ProvideCompositeDisposableFactory create(AppModule module) {
    return new AppModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(AppModule instance) {
    CompositeDisposable disposable = instance.provideCompositeDisposable();
    // A null from the module throws here instead of reaching the field that receives the
    // disposable.
    Preconditions.checkNotNullFromProvides(disposable);
    return disposable;
  }
}
