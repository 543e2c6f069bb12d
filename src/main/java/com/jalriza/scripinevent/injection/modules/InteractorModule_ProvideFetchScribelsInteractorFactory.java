/*
 * Hands out FetchScripelsInteractor values. get asks the FetchScripelsInteractorImpl provider for
 * an implementation and passes it to InteractorModule.provideFetchScribelsInteractor, whose
 * spelling the method names here follow. The static methods let the graph build the factory from a
 * provider, or convert an implementation already in hand.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideFetchScribelsInteractorFactory implements Provider {
  private final Provider<FetchScripelsInteractorImpl> interactorProvider;

  public InteractorModule_ProvideFetchScribelsInteractorFactory(
      Provider<FetchScripelsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FetchScripelsInteractor get() {
    return provideFetchScribelsInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideFetchScribelsInteractorFactory create(
      Provider<FetchScripelsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideFetchScribelsInteractorFactory(interactorProvider);
  }

  public static FetchScripelsInteractor provideFetchScribelsInteractor(FetchScripelsInteractorImpl interactor) {
    FetchScripelsInteractor provided = InteractorModule.provideFetchScribelsInteractor(interactor);
    // Throws NullPointerException if the module hands back null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
