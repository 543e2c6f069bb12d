/*
 * Hands out EnterEventInteractor objects by taking an EnterEventInteractorImpl from a provider and
 * running it through InteractorModule.Companion.provideEnterEventInteractor, whose result must not
 * be null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideEnterEventInteractorFactory implements Provider<EnterEventInteractor> {
  private final Provider<EnterEventInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideEnterEventInteractorFactory(
      Provider<EnterEventInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Static entry point for wiring code; it only stores the provider, so nothing is resolved until
   * get().
   */
  public static InteractorModule_Companion_ProvideEnterEventInteractorFactory create(
      Provider<EnterEventInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideEnterEventInteractorFactory(interactorProvider);
  }

  public static EnterEventInteractor provideEnterEventInteractor(EnterEventInteractorImpl interactor) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideEnterEventInteractor(interactor));
  }

  @Override
  public EnterEventInteractor get() {
    return provideEnterEventInteractor(interactorProvider.get());
  }
}
