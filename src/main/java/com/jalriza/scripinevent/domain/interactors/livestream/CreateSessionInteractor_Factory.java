/*
 * Supplies CreateSessionInteractor objects backed by a LiveStreamRepository. Only the provider is
 * stored, and it is resolved on each get, which then delegates to newInstance.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CreateSessionInteractor_Factory implements Provider<CreateSessionInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public CreateSessionInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public CreateSessionInteractor get() {
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static CreateSessionInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new CreateSessionInteractor_Factory(liveStreamRepositoryProvider);
  }

  /**
   * Builds the interactor directly from a repository that is already available, with no provider
   * involved.
   */
  public static CreateSessionInteractor newInstance(LiveStreamRepository liveStreamRepository) {
    return new CreateSessionInteractor(liveStreamRepository);
  }
}
