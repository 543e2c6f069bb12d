/*
 * Exposes GetStoryInteractor by taking a GetStoryInteractorImpl from a provider and passing it
 * through InteractorModule.provideStoryInteractor. get repeats the lookup and conversion on each
 * call. The static provide method converts an implementation already at hand.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor;
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideStoryInteractorFactory implements Provider {
  private final Provider<GetStoryInteractorImpl> interactorProvider;

  public InteractorModule_ProvideStoryInteractorFactory(
      Provider<GetStoryInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetStoryInteractor get() {
    // Nothing is cached here, so each call goes back to the implementation provider.
    return provideStoryInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideStoryInteractorFactory create(
      Provider<GetStoryInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideStoryInteractorFactory(interactorProvider);
  }

  public static GetStoryInteractor provideStoryInteractor(GetStoryInteractorImpl interactor) {
    GetStoryInteractor provided = InteractorModule.provideStoryInteractor(interactor);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
