/*
 * Supplies DownloadSteamInteractor objects, handing each one a LiveStreamRepository. The
 * repository provider is stored up front and resolved only when get is called.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DownloadSteamInteractor_Factory implements Provider<DownloadSteamInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public DownloadSteamInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public DownloadSteamInteractor get() {
    // Each call yields a new interactor; the repository it receives is whatever the provider
    // returns at that moment.
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static DownloadSteamInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new DownloadSteamInteractor_Factory(liveStreamRepositoryProvider);
  }

  public static DownloadSteamInteractor newInstance(LiveStreamRepository liveStreamRepository) {
    return new DownloadSteamInteractor(liveStreamRepository);
  }
}
