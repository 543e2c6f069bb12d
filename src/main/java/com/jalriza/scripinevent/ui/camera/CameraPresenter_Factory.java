package com.jalriza.scripinevent.ui.camera;

import com.jalriza.scripinevent.domain.interactors.EnableTutorialInteractor;
import com.jalriza.scripinevent.domain.interactors.FirstCameraOpenInteractor;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;

import javax.inject.Provider;

/**
 * Builds CameraPresenter instances for Dagger from four interactor providers. get asks each
 * provider for one interactor and passes them to newInstance, which calls the CameraPresenter
 * constructor directly. create only wraps the providers in a new factory. The factory holds no
 * presenter, so each get call builds a new one.
 */
public final class CameraPresenter_Factory implements Provider<CameraPresenter> {
  /**
   * The four provider fields are set once in the constructor and read on every get call.
   */
  private final Provider<SaveMediaToCacheInteractor> saveMediaToCacheInteractorProvider;

  private final Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider;

  private final Provider<FirstCameraOpenInteractor> firstCameraOpenInteractorProvider;

  private final Provider<EnableTutorialInteractor> enableTutorialInteractorProvider;

  public CameraPresenter_Factory(
      Provider<SaveMediaToCacheInteractor> saveMediaToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider,
      Provider<FirstCameraOpenInteractor> firstCameraOpenInteractorProvider,
      Provider<EnableTutorialInteractor> enableTutorialInteractorProvider) {
    this.saveMediaToCacheInteractorProvider = saveMediaToCacheInteractorProvider;
    this.saveMediaToGalleryInteractorProvider = saveMediaToGalleryInteractorProvider;
    this.firstCameraOpenInteractorProvider = firstCameraOpenInteractorProvider;
    this.enableTutorialInteractorProvider = enableTutorialInteractorProvider;
  }

  @Override
  public CameraPresenter get() {
    // The argument order must match the CameraPresenter constructor: the cache, gallery,
    // first-open and tutorial interactors.
    return newInstance(saveMediaToCacheInteractorProvider.get(), saveMediaToGalleryInteractorProvider.get(), firstCameraOpenInteractorProvider.get(), enableTutorialInteractorProvider.get());
  }

  public static CameraPresenter_Factory create(
      Provider<SaveMediaToCacheInteractor> saveMediaToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider,
      Provider<FirstCameraOpenInteractor> firstCameraOpenInteractorProvider,
      Provider<EnableTutorialInteractor> enableTutorialInteractorProvider) {
    return new CameraPresenter_Factory(saveMediaToCacheInteractorProvider, saveMediaToGalleryInteractorProvider, firstCameraOpenInteractorProvider, enableTutorialInteractorProvider);
  }

  /**
   * Static, so code that already holds the four interactors can build a presenter without any
   * providers.
   */
  public static CameraPresenter newInstance(SaveMediaToCacheInteractor saveMediaToCacheInteractor,
      SaveMediaToGalleryInteractor saveMediaToGalleryInteractor,
      FirstCameraOpenInteractor firstCameraOpenInteractor,
      EnableTutorialInteractor enableTutorialInteractor) {
    return new CameraPresenter(saveMediaToCacheInteractor, saveMediaToGalleryInteractor, firstCameraOpenInteractor, enableTutorialInteractor);
  }
}
