/*
 * Provides EnterEventInteractor by passing an EnterEventInteractorImpl, taken from a provider,
 * through InteractorModule.provideEnterEventInteractor. The static create builds the factory once.
 * The static provide method does the conversion without needing a factory instance.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideEnterEventInteractorFactory implements Provider {
  private final Provider<EnterEventInteractorImpl> interactorProvider;

  public InteractorModule_ProvideEnterEventInteractorFactory(
      Provider<EnterEventInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EnterEventInteractor get() {
    // Fetches a value from the implementation provider on each call.
    return provideEnterEventInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideEnterEventInteractorFactory create(
      Provider<EnterEventInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideEnterEventInteractorFactory(interactorProvider);
  }

  public static EnterEventInteractor provideEnterEventInteractor(EnterEventInteractorImpl interactor) {
    EnterEventInteractor provided = InteractorModule.provideEnterEventInteractor(interactor);
    // Null from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
