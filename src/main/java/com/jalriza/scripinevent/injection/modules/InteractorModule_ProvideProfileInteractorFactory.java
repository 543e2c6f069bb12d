/*
 * Maps a ProfileInteractorImpl, obtained from a provider, to the ProfileInteractor type through
 * InteractorModule.provideProfileInteractor. get does the lookup and conversion on each call. The
 * static provide method converts an implementation already in hand.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.ProfileInteractor;
import com.jalriza.scripinevent.domain.interactors.ProfileInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideProfileInteractorFactory implements Provider {
  private final Provider<ProfileInteractorImpl> interactorProvider;

  public InteractorModule_ProvideProfileInteractorFactory(
      Provider<ProfileInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProfileInteractor get() {
    return provideProfileInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideProfileInteractorFactory create(
      Provider<ProfileInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideProfileInteractorFactory(interactorProvider);
  }

  public static ProfileInteractor provideProfileInteractor(ProfileInteractorImpl interactor) {
    ProfileInteractor provided = InteractorModule.provideProfileInteractor(interactor);
    // A null result leads to a NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
