/*
 * Supplies FetchScripelsInteractor objects: get() pulls a FetchScripelsInteractorImpl from the
 * stored provider and passes it to InteractorModule.Companion.provideFetchScribelsInteractor, then
 * null-checks the return.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideFetchScribelsInteractorFactory implements Provider<FetchScripelsInteractor> {
  private final Provider<FetchScripelsInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideFetchScribelsInteractorFactory(
      Provider<FetchScripelsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static InteractorModule_Companion_ProvideFetchScribelsInteractorFactory create(
      Provider<FetchScripelsInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideFetchScribelsInteractorFactory(interactorProvider);
  }

  /**
   * Static so it can be called with an implementation already in hand, bypassing the provider; a
   * null from the module raises NullPointerException.
   */
  public static FetchScripelsInteractor provideFetchScribelsInteractor(
      FetchScripelsInteractorImpl interactor) {
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideFetchScribelsInteractor(interactor));
  }

  @Override
  public FetchScripelsInteractor get() {
    // Every call goes back to interactorProvider, so this factory adds no caching of its own.
    return provideFetchScribelsInteractor(interactorProvider.get());
  }
}
