/*
 * Supplies GetStoryInteractor objects by fetching a GetStoryInteractorImpl from a provider and
 * passing it through InteractorModule.Companion.provideStoryInteractor, rejecting a null result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor;
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideStoryInteractorFactory implements Provider<GetStoryInteractor> {
  private final Provider<GetStoryInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideStoryInteractorFactory(
      Provider<GetStoryInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  /**
   * Static entry point for wiring code; it only stores the provider.
   */
  public static InteractorModule_Companion_ProvideStoryInteractorFactory create(
      Provider<GetStoryInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideStoryInteractorFactory(interactorProvider);
  }

  public static GetStoryInteractor provideStoryInteractor(GetStoryInteractorImpl interactor) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideStoryInteractor(interactor));
  }

  @Override
  public GetStoryInteractor get() {
    // Every call fetches a fresh implementation from the provider and reruns the module method.
    return provideStoryInteractor(interactorProvider.get());
  }
}
