/*
 * Produces a ScripelGalleryContract.Presenter from two interactors. get() reads a
 * DownloadFileToCacheInteractor and then a SaveMediaToGalleryInteractor from their providers and
 * passes both to PresentationModule.provideScripelSliderPresenter. The module method receives no
 * prebuilt presenter, so the returned object is whatever it assembles from those two inputs. A
 * null result is rejected before it leaves the factory.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryContract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideScripelSliderPresenterFactory
    implements Provider<ScripelGalleryContract.Presenter> {
  private final PresentationModule module;

  /**
   * Read first in get(); its value becomes the first argument of the module method.
   */
  private final Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider;

  /**
   * Read second; supplies the module method's second argument.
   */
  private final Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider;

  public PresentationModule_ProvideScripelSliderPresenterFactory(
      PresentationModule module,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider) {
    this.module = module;
    this.downloadFileToCacheInteractorProvider = downloadFileToCacheInteractorProvider;
    this.saveMediaToGalleryInteractorProvider = saveMediaToGalleryInteractorProvider;
  }

  @Override
  public ScripelGalleryContract.Presenter get() {
    // Both providers are queried on every call, since the factory caches neither the interactors
    // nor the presenter.
    return provideScripelSliderPresenter(
        module,
        downloadFileToCacheInteractorProvider.get(),
        saveMediaToGalleryInteractorProvider.get());
  }

  public static PresentationModule_ProvideScripelSliderPresenterFactory create(
      PresentationModule module,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider) {
    return new PresentationModule_ProvideScripelSliderPresenterFactory(
        module, downloadFileToCacheInteractorProvider, saveMediaToGalleryInteractorProvider);
  }

  public static ScripelGalleryContract.Presenter provideScripelSliderPresenter(
      PresentationModule instance,
      DownloadFileToCacheInteractor downloadFileToCacheInteractor,
      SaveMediaToGalleryInteractor saveMediaToGalleryInteractor) {
    ScripelGalleryContract.Presenter provided =
        instance.provideScripelSliderPresenter(
            downloadFileToCacheInteractor, saveMediaToGalleryInteractor);
    // NullPointerException here means the module method returned null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
