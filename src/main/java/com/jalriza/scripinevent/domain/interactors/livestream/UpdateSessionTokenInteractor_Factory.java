/*
 * Supplies UpdateSessionTokenInteractor objects that take a LiveStreamRepository. create or the
 * constructor stores the provider, get resolves it, and newInstance performs the construction.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class UpdateSessionTokenInteractor_Factory implements Provider<UpdateSessionTokenInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public UpdateSessionTokenInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public UpdateSessionTokenInteractor get() {
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static UpdateSessionTokenInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new UpdateSessionTokenInteractor_Factory(liveStreamRepositoryProvider);
  }

  public static UpdateSessionTokenInteractor newInstance(
      LiveStreamRepository liveStreamRepository) {
    // The only place this factory calls the interactor's constructor; get delegates here.
    return new UpdateSessionTokenInteractor(liveStreamRepository);
  }
}
