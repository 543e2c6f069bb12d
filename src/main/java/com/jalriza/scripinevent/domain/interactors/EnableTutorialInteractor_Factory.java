/*
 * Supplies EnableTutorialInteractor instances for dependency injection. The factory stores a
 * Provider of Executor and a Provider of PreferenceRepository, both fixed at construction. get()
 * draws a value from each and passes them to newInstance, which calls the interactor's
 * constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class EnableTutorialInteractor_Factory implements Provider<EnableTutorialInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public EnableTutorialInteractor_Factory(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public EnableTutorialInteractor get() {
    // Each get() makes a new interactor, and the executor is requested before the repository.
    return newInstance(executorProvider.get(), preferenceRepositoryProvider.get());
  }

  public static EnableTutorialInteractor_Factory create(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new EnableTutorialInteractor_Factory(executorProvider, preferenceRepositoryProvider);
  }

  /**
   * Callers that already hold both values can use this directly and skip the providers.
   */
  public static EnableTutorialInteractor newInstance(Executor executor,
      PreferenceRepository preferenceRepository) {
    return new EnableTutorialInteractor(executor, preferenceRepository);
  }
}
