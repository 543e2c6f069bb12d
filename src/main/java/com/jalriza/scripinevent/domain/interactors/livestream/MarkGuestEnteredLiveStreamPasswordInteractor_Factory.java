/*
 * Supplies MarkGuestEnteredLiveStreamPasswordInteractor objects built around a
 * PreferenceRepository. get resolves the stored provider and newInstance calls the constructor.
 */
package com.jalriza.scripinevent.domain.interactors.livestream;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MarkGuestEnteredLiveStreamPasswordInteractor_Factory implements Provider<MarkGuestEnteredLiveStreamPasswordInteractor> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public MarkGuestEnteredLiveStreamPasswordInteractor_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public MarkGuestEnteredLiveStreamPasswordInteractor get() {
    // Every call produces a separate interactor; the provider decides whether they all share one
    // preference repository.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static MarkGuestEnteredLiveStreamPasswordInteractor_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new MarkGuestEnteredLiveStreamPasswordInteractor_Factory(preferenceRepositoryProvider);
  }

  public static MarkGuestEnteredLiveStreamPasswordInteractor newInstance(
      PreferenceRepository preferenceRepository) {
    return new MarkGuestEnteredLiveStreamPasswordInteractor(preferenceRepository);
  }
}
