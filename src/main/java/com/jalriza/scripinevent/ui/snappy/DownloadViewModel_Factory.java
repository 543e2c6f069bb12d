/*
 * Builds DownloadViewModel instances from a FetchScripelsInteractor provider. get() resolves the
 * interactor when it is called and passes it to newInstance, which is the only place the
 * DownloadViewModel constructor is invoked.
 */
package com.jalriza.scripinevent.ui.snappy;

import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Provider {
  private final Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider;

  public DownloadViewModel_Factory(Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider) {
    this.fetchScripelsInteractorProvider = fetchScripelsInteractorProvider;
  }

  /**
   * Every call returns a new DownloadViewModel, because this class caches no instance.
   */
  @Override
  public DownloadViewModel get() {
    return newInstance(fetchScripelsInteractorProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider) {
    return new DownloadViewModel_Factory(fetchScripelsInteractorProvider);
  }

  public static DownloadViewModel newInstance(FetchScripelsInteractor fetchScripelsInteractor) {
    return new DownloadViewModel(fetchScripelsInteractor);
  }
}
