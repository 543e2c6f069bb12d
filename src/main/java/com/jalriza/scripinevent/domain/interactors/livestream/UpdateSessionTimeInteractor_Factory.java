/*
 * Supplies UpdateSessionTimeInteractor objects whose single dependency is a LiveStreamRepository.
 * The provider is kept as given and resolved only inside get.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class UpdateSessionTimeInteractor_Factory implements Provider<UpdateSessionTimeInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public UpdateSessionTimeInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public UpdateSessionTimeInteractor get() {
    // Resolves the repository and builds a new interactor on every call; the factory caches
    // nothing.
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static UpdateSessionTimeInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new UpdateSessionTimeInteractor_Factory(liveStreamRepositoryProvider);
  }

  public static UpdateSessionTimeInteractor newInstance(
      LiveStreamRepository liveStreamRepository) {
    return new UpdateSessionTimeInteractor(liveStreamRepository);
  }
}
