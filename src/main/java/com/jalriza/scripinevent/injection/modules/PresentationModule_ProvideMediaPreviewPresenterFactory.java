/*
 * Builds a MediaPreviewContract.Presenter from an AddScripelToPendingUploadsInteractor. get()
 * reads the interactor from its provider and passes it to
 * PresentationModule.provideMediaPreviewPresenter, then null-checks the returned presenter. The
 * module method receives only the interactor, so it alone decides how the presenter is assembled.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor;
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewContract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideMediaPreviewPresenterFactory
    implements Provider<MediaPreviewContract.Presenter> {
  private final PresentationModule module;

  /**
   * Provider of the only dependency the module method needs; it is asked again for every presenter
   * requested.
   */
  private final Provider<AddScripelToPendingUploadsInteractor>
      addMediaToPendingUploadsInteractorProvider;

  public PresentationModule_ProvideMediaPreviewPresenterFactory(
      PresentationModule module,
      Provider<AddScripelToPendingUploadsInteractor> addMediaToPendingUploadsInteractorProvider) {
    this.module = module;
    this.addMediaToPendingUploadsInteractorProvider = addMediaToPendingUploadsInteractorProvider;
  }

  @Override
  public MediaPreviewContract.Presenter get() {
    return provideMediaPreviewPresenter(module, addMediaToPendingUploadsInteractorProvider.get());
  }

  public static PresentationModule_ProvideMediaPreviewPresenterFactory create(
      PresentationModule module,
      Provider<AddScripelToPendingUploadsInteractor> addMediaToPendingUploadsInteractorProvider) {
    return new PresentationModule_ProvideMediaPreviewPresenterFactory(
        module, addMediaToPendingUploadsInteractorProvider);
  }

  public static MediaPreviewContract.Presenter provideMediaPreviewPresenter(
      PresentationModule instance, AddScripelToPendingUploadsInteractor addMediaToUploadsQueue) {
    MediaPreviewContract.Presenter provided =
        instance.provideMediaPreviewPresenter(addMediaToUploadsQueue);
    // Rejects a null presenter with NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
