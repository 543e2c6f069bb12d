/*
 * Supplies CreateSessionCommentInteractor objects whose only dependency is a LiveStreamRepository.
 * The factory holds the repository provider, get resolves it, and newInstance constructs the
 * interactor.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CreateSessionCommentInteractor_Factory implements Provider<CreateSessionCommentInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public CreateSessionCommentInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public CreateSessionCommentInteractor get() {
    // Resolves the repository anew on each call, so sharing between interactors depends on that
    // provider's scope.
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static CreateSessionCommentInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new CreateSessionCommentInteractor_Factory(liveStreamRepositoryProvider);
  }

  public static CreateSessionCommentInteractor newInstance(
      LiveStreamRepository liveStreamRepository) {
    return new CreateSessionCommentInteractor(liveStreamRepository);
  }
}
