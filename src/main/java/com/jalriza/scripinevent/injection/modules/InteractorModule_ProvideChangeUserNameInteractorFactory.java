/*
 * Binds ChangeUserNameInteractor to an instance from a ChangeUserNameInteractorImpl provider,
 * routing it through InteractorModule.provideChangeUserNameInteractor. Callers can build the
 * factory with create and call get. They can also call the static provide method directly with an
 * implementation they already hold.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor;
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideChangeUserNameInteractorFactory implements Provider {
  private final Provider<ChangeUserNameInteractorImpl> interactorProvider;

  public InteractorModule_ProvideChangeUserNameInteractorFactory(
      Provider<ChangeUserNameInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeUserNameInteractor get() {
    // The implementation is resolved from its provider on each call; this class holds no instance
    // of its own.
    return provideChangeUserNameInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideChangeUserNameInteractorFactory create(
      Provider<ChangeUserNameInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideChangeUserNameInteractorFactory(interactorProvider);
  }

  public static ChangeUserNameInteractor provideChangeUserNameInteractor(ChangeUserNameInteractorImpl interactor) {
    ChangeUserNameInteractor provided = InteractorModule.provideChangeUserNameInteractor(interactor);
    // A null result from the module raises a NullPointerException here instead of reaching the
    // injection site.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
