/*
 * Supplies AddMultipleScripelsToPendingUploadsInteractor objects by taking the Impl from a
 * provider and passing it to InteractorModule.provideAddMultipleScripelInteractor, with a null
 * check on the result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideAddMultipleScripelInteractorFactory implements Provider<AddMultipleScripelsToPendingUploadsInteractor> {
  private final Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider;

  /**
   * Only stores the provider; the implementation is requested in get().
   */
  public InteractorModule_ProvideAddMultipleScripelInteractorFactory(
      Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static InteractorModule_ProvideAddMultipleScripelInteractorFactory create(
      Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideAddMultipleScripelInteractorFactory(interactorProvider);
  }

  public static AddMultipleScripelsToPendingUploadsInteractor provideAddMultipleScripelInteractor(
      AddMultipleScripelsToPendingUploadsInteractorImpl interactor) {
    // Calls a static method on InteractorModule itself rather than on InteractorModule.Companion
    // as the neighbouring factories do; a null return raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(InteractorModule.provideAddMultipleScripelInteractor(interactor));
  }

  @Override
  public AddMultipleScripelsToPendingUploadsInteractor get() {
    // Each call fetches from the provider again, so this class keeps no instance.
    return provideAddMultipleScripelInteractor(interactorProvider.get());
  }
}
