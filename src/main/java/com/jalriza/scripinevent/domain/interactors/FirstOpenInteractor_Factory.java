/*
 * Supplies FirstOpenInteractor instances through a javax.inject Provider. Two providers, one for
 * an Executor and one for a PreferenceRepository, are captured once in the constructor. They are
 * read again on each get(), and the results go to newInstance to build the interactor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class FirstOpenInteractor_Factory implements Provider<FirstOpenInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public FirstOpenInteractor_Factory(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public FirstOpenInteractor get() {
    // A new FirstOpenInteractor is constructed on each call.
    return newInstance(executorProvider.get(), preferenceRepositoryProvider.get());
  }

  public static FirstOpenInteractor_Factory create(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new FirstOpenInteractor_Factory(executorProvider, preferenceRepositoryProvider);
  }

  /**
   * Argument order matches the constructor: executor, then preference repository.
   */
  public static FirstOpenInteractor newInstance(Executor executor,
      PreferenceRepository preferenceRepository) {
    return new FirstOpenInteractor(executor, preferenceRepository);
  }
}
