/*
 * Supplies MarkStreamingTutorialShowedInteractor instances through a javax.inject Provider. A
 * single Provider of PreferenceRepository, stored at construction, is read on each get(). Its
 * result is handed to newInstance, which calls the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import javax.inject.Provider;

public final class MarkStreamingTutorialShowedInteractor_Factory implements Provider<MarkStreamingTutorialShowedInteractor> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public MarkStreamingTutorialShowedInteractor_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public MarkStreamingTutorialShowedInteractor get() {
    // No instance is cached; every call builds a new interactor around the repository the provider
    // returns.
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static MarkStreamingTutorialShowedInteractor_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new MarkStreamingTutorialShowedInteractor_Factory(preferenceRepositoryProvider);
  }

  public static MarkStreamingTutorialShowedInteractor newInstance(
      PreferenceRepository preferenceRepository) {
    return new MarkStreamingTutorialShowedInteractor(preferenceRepository);
  }
}
