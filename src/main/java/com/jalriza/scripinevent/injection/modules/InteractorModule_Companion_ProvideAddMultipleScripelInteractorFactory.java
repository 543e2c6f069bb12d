/*
 * Binds the AddMultipleScripelsToPendingUploadsInteractor interface to an implementation. get
 * pulls an Impl from its provider and passes it through
 * InteractorModule.Companion.provideAddMultipleScripelInteractor, which yields the interface-typed
 * value. Code that asks for the interface therefore gets a value derived from whatever the Impl
 * provider builds, and a null is rejected.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideAddMultipleScripelInteractorFactory implements Provider {
  private final Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideAddMultipleScripelInteractorFactory(
      Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddMultipleScripelsToPendingUploadsInteractor get() {
    return provideAddMultipleScripelInteractor(interactorProvider.get());
  }

  public static InteractorModule_Companion_ProvideAddMultipleScripelInteractorFactory create(
      Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideAddMultipleScripelInteractorFactory(interactorProvider);
  }

  /**
   * Static form used by get: the companion object of InteractorModule does the mapping, and the
   * Preconditions check turns a null into an exception.
   */
  public static AddMultipleScripelsToPendingUploadsInteractor provideAddMultipleScripelInteractor(AddMultipleScripelsToPendingUploadsInteractorImpl interactor) {
    AddMultipleScripelsToPendingUploadsInteractor provided = InteractorModule.Companion.provideAddMultipleScripelInteractor(interactor);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
