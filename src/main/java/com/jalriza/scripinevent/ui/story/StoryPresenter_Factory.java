/*
 * Creates StoryPresenter instances from three interactors, which get a story, download a file to
 * cache and save media to the gallery. The constructor and create only store the three providers.
 * get() resolves all of them at call time and hands them to newInstance, which calls the
 * StoryPresenter constructor.
 */
package com.jalriza.scripinevent.ui.story;

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor;
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;

import javax.inject.Provider;

public final class StoryPresenter_Factory implements Provider {
  private final Provider<GetStoryInteractor> getStoryInteractorProvider;

  private final Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider;

  private final Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider;

  public StoryPresenter_Factory(Provider<GetStoryInteractor> getStoryInteractorProvider,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider) {
    this.getStoryInteractorProvider = getStoryInteractorProvider;
    this.downloadFileToCacheInteractorProvider = downloadFileToCacheInteractorProvider;
    this.saveMediaToGalleryInteractorProvider = saveMediaToGalleryInteractorProvider;
  }

  @Override
  public StoryPresenter get() {
    // Providers are resolved left to right in the order the StoryPresenter constructor expects.
    // Because the three types differ, a swapped argument would fail to compile rather than wire
    // the wrong interactor.
    return newInstance(getStoryInteractorProvider.get(), downloadFileToCacheInteractorProvider.get(), saveMediaToGalleryInteractorProvider.get());
  }

  public static StoryPresenter_Factory create(
      Provider<GetStoryInteractor> getStoryInteractorProvider,
      Provider<DownloadFileToCacheInteractor> downloadFileToCacheInteractorProvider,
      Provider<SaveMediaToGalleryInteractor> saveMediaToGalleryInteractorProvider) {
    return new StoryPresenter_Factory(getStoryInteractorProvider, downloadFileToCacheInteractorProvider, saveMediaToGalleryInteractorProvider);
  }

  /**
   * Being static, it builds a presenter from interactors already in hand, with no factory instance
   * or providers involved.
   */
  public static StoryPresenter newInstance(GetStoryInteractor getStoryInteractor,
      DownloadFileToCacheInteractor downloadFileToCacheInteractor,
      SaveMediaToGalleryInteractor saveMediaToGalleryInteractor) {
    return new StoryPresenter(getStoryInteractor, downloadFileToCacheInteractor, saveMediaToGalleryInteractor);
  }
}
