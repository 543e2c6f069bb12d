/*
 * Supplies GetSessionCommentsInteractor objects that depend on a LiveStreamRepository. get
 * resolves the stored provider and passes the repository to newInstance, which calls the
 * constructor.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class GetSessionCommentsInteractor_Factory implements Provider<GetSessionCommentsInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public GetSessionCommentsInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public GetSessionCommentsInteractor get() {
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static GetSessionCommentsInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new GetSessionCommentsInteractor_Factory(liveStreamRepositoryProvider);
  }

  /**
   * Direct construction path; get routes through it as well, so this is the single place the
   * constructor is called.
   */
  public static GetSessionCommentsInteractor newInstance(
      LiveStreamRepository liveStreamRepository) {
    return new GetSessionCommentsInteractor(liveStreamRepository);
  }
}
