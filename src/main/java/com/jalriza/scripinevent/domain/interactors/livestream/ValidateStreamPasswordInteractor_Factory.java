/*
 * Supplies ValidateStreamPasswordInteractor objects backed by a LiveStreamRepository. The
 * repository provider is held from construction and resolved each time get is called, and
 * newInstance builds the interactor.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ValidateStreamPasswordInteractor_Factory implements Provider<ValidateStreamPasswordInteractor> {
  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public ValidateStreamPasswordInteractor_Factory(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public ValidateStreamPasswordInteractor get() {
    // Builds a new interactor per call. Sharing of the repository between interactors comes only
    // from the provider's own scoping.
    return newInstance(liveStreamRepositoryProvider.get());
  }

  public static ValidateStreamPasswordInteractor_Factory create(
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new ValidateStreamPasswordInteractor_Factory(liveStreamRepositoryProvider);
  }

  public static ValidateStreamPasswordInteractor newInstance(
      LiveStreamRepository liveStreamRepository) {
    return new ValidateStreamPasswordInteractor(liveStreamRepository);
  }
}
