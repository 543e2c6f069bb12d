/*
 * Supplies CheckLiveStreamTutorialInteractor instances through a javax.inject Provider. Its one
 * dependency, a PreferenceRepository, is drawn from its own provider on each get() and handed to
 * newInstance.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import javax.inject.Provider;

public final class CheckLiveStreamTutorialInteractor_Factory implements Provider<CheckLiveStreamTutorialInteractor> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public CheckLiveStreamTutorialInteractor_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public CheckLiveStreamTutorialInteractor get() {
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static CheckLiveStreamTutorialInteractor_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Wraps a repository provider in a new factory. No interactor is built until get() is called.
    return new CheckLiveStreamTutorialInteractor_Factory(preferenceRepositoryProvider);
  }

  public static CheckLiveStreamTutorialInteractor newInstance(
      PreferenceRepository preferenceRepository) {
    return new CheckLiveStreamTutorialInteractor(preferenceRepository);
  }
}
