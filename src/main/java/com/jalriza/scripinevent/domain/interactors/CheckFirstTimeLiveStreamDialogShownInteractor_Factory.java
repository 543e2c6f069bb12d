/*
 * Supplies CheckFirstTimeLiveStreamDialogShownInteractor instances for dependency injection. It
 * wraps a single Provider of PreferenceRepository. get() asks it for a repository and routes it
 * through newInstance, which calls the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import javax.inject.Provider;

public final class CheckFirstTimeLiveStreamDialogShownInteractor_Factory implements Provider<CheckFirstTimeLiveStreamDialogShownInteractor> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public CheckFirstTimeLiveStreamDialogShownInteractor_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public CheckFirstTimeLiveStreamDialogShownInteractor get() {
    // A new interactor is created on each call. Only the repository can be reused, and only if its
    // provider returns the same instance.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static CheckFirstTimeLiveStreamDialogShownInteractor_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new CheckFirstTimeLiveStreamDialogShownInteractor_Factory(preferenceRepositoryProvider);
  }

  public static CheckFirstTimeLiveStreamDialogShownInteractor newInstance(
      PreferenceRepository preferenceRepository) {
    return new CheckFirstTimeLiveStreamDialogShownInteractor(preferenceRepository);
  }
}
