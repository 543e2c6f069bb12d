/*
 * Supplies ProfileInteractor objects by fetching a ProfileInteractorImpl from a provider and
 * passing it to InteractorModule.Companion.provideProfileInteractor, failing on a null result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.ProfileInteractor;
import com.jalriza.scripinevent.domain.interactors.ProfileInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideProfileInteractorFactory implements Provider<ProfileInteractor> {
  private final Provider<ProfileInteractorImpl> interactorProvider;

  /**
   * Only stores the provider; the implementation is requested later, in get().
   */
  public InteractorModule_Companion_ProvideProfileInteractorFactory(
      Provider<ProfileInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static InteractorModule_Companion_ProvideProfileInteractorFactory create(
      Provider<ProfileInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideProfileInteractorFactory(interactorProvider);
  }

  public static ProfileInteractor provideProfileInteractor(ProfileInteractorImpl interactor) {
    // A null from the module method is turned into a NullPointerException before it can be
    // returned.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideProfileInteractor(interactor));
  }

  @Override
  public ProfileInteractor get() {
    // Each call requests an implementation anew.
    return provideProfileInteractor(interactorProvider.get());
  }
}
