/*
 * Exposes ChangeUserNameInteractor by taking a ChangeUserNameInteractorImpl from its provider and
 * passing it through InteractorModule.Companion.provideChangeUserNameInteractor, the same pattern
 * as the add-multiple-scripels factory. Every get asks the provider for an Impl again, so instance
 * reuse depends on how that provider is scoped.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor;
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideChangeUserNameInteractorFactory implements Provider {
  private final Provider<ChangeUserNameInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideChangeUserNameInteractorFactory(
      Provider<ChangeUserNameInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeUserNameInteractor get() {
    return provideChangeUserNameInteractor(interactorProvider.get());
  }

  public static InteractorModule_Companion_ProvideChangeUserNameInteractorFactory create(
      Provider<ChangeUserNameInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideChangeUserNameInteractorFactory(interactorProvider);
  }

  public static ChangeUserNameInteractor provideChangeUserNameInteractor(ChangeUserNameInteractorImpl interactor) {
    ChangeUserNameInteractor provided = InteractorModule.Companion.provideChangeUserNameInteractor(interactor);
    // A null from the companion method throws here, so injected fields of this type are never
    // null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
