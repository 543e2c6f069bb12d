/*
 * Supplies ScripelFabPresenterImpl objects to Dagger. The factory stores providers for two
 * interactors, one for adding multiple scripels to pending uploads and one for adding a single
 * scripel. Each get call pulls one of each and passes them to newInstance, which builds a new
 * presenter. The static create wraps existing providers, and newInstance builds directly from
 * ready-made interactors.
 */
package com.jalriza.scripinevent.ui.main.fab;

import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor;
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScripelFabPresenterImpl_Factory implements Provider<ScripelFabPresenterImpl> {
  private final Provider<AddMultipleScripelsToPendingUploadsInteractor> addMultipleScripelsToPendingUploadsInteractorProvider;

  private final Provider<AddScripelToPendingUploadsInteractor> addScripelToPendingUploadsInteractorProvider;

  public ScripelFabPresenterImpl_Factory(
      Provider<AddMultipleScripelsToPendingUploadsInteractor> addMultipleScripelsToPendingUploadsInteractorProvider,
      Provider<AddScripelToPendingUploadsInteractor> addScripelToPendingUploadsInteractorProvider) {
    this.addMultipleScripelsToPendingUploadsInteractorProvider = addMultipleScripelsToPendingUploadsInteractorProvider;
    this.addScripelToPendingUploadsInteractorProvider = addScripelToPendingUploadsInteractorProvider;
  }

  @Override
  public ScripelFabPresenterImpl get() {
    // The multiple-item interactor comes first, matching the constructor's parameter order. The
    // two types differ, so swapping the arguments would not compile.
    return newInstance(addMultipleScripelsToPendingUploadsInteractorProvider.get(), addScripelToPendingUploadsInteractorProvider.get());
  }

  public static ScripelFabPresenterImpl_Factory create(
      Provider<AddMultipleScripelsToPendingUploadsInteractor> addMultipleScripelsToPendingUploadsInteractorProvider,
      Provider<AddScripelToPendingUploadsInteractor> addScripelToPendingUploadsInteractorProvider) {
    return new ScripelFabPresenterImpl_Factory(addMultipleScripelsToPendingUploadsInteractorProvider, addScripelToPendingUploadsInteractorProvider);
  }

  // Builds a presenter without providers, for callers that already hold both interactors.
  public static ScripelFabPresenterImpl newInstance(
      AddMultipleScripelsToPendingUploadsInteractor addMultipleScripelsToPendingUploadsInteractor,
      AddScripelToPendingUploadsInteractor addScripelToPendingUploadsInteractor) {
    return new ScripelFabPresenterImpl(addMultipleScripelsToPendingUploadsInteractor, addScripelToPendingUploadsInteractor);
  }
}
