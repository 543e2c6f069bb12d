/*
 * Supplies HasGuestEnteredLiveStreamPasswordInteractor objects backed by a PreferenceRepository
 * instead of the live-stream repository. The stored provider is resolved on each get, and the
 * result goes to newInstance for construction.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class HasGuestEnteredLiveStreamPasswordInteractor_Factory implements Provider<HasGuestEnteredLiveStreamPasswordInteractor> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public HasGuestEnteredLiveStreamPasswordInteractor_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public HasGuestEnteredLiveStreamPasswordInteractor get() {
    // Each call creates a new interactor. Whether they all read the same preference store depends
    // on how the PreferenceRepository provider is scoped.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static HasGuestEnteredLiveStreamPasswordInteractor_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new HasGuestEnteredLiveStreamPasswordInteractor_Factory(preferenceRepositoryProvider);
  }

  public static HasGuestEnteredLiveStreamPasswordInteractor newInstance(
      PreferenceRepository preferenceRepository) {
    return new HasGuestEnteredLiveStreamPasswordInteractor(preferenceRepository);
  }
}
