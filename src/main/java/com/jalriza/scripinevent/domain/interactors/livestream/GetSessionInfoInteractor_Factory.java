/*
 * Supplies GetSessionInfoInteractor objects wired to a LiveStreamRepository. The provider is kept
 * from construction, and a repository is fetched from it on every get.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class GetSessionInfoInteractor_Factory implements Provider<GetSessionInfoInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public GetSessionInfoInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public GetSessionInfoInteractor get() {
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static GetSessionInfoInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new GetSessionInfoInteractor_Factory(liveStreamRepositoryProvider);
  }

  /**
   * Builds the interactor from a given repository; any null handling is left to the interactor's
   * constructor.
   */
  public static GetSessionInfoInteractor newInstance(LiveStreamRepository liveStreamRepository) {
    return new GetSessionInfoInteractor(liveStreamRepository);
  }
}
