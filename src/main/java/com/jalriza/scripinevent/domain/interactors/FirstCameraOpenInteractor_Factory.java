/*
 * Supplies FirstCameraOpenInteractor instances for dependency injection. It keeps a Provider of
 * Executor and a Provider of PreferenceRepository. get() resolves the executor first, then the
 * repository, and forwards both to newInstance, which invokes the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.repositories.PreferenceRepository;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class FirstCameraOpenInteractor_Factory implements Provider<FirstCameraOpenInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public FirstCameraOpenInteractor_Factory(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public FirstCameraOpenInteractor get() {
    // The providers are consulted on every call, so this factory never caches an interactor.
    return newInstance(executorProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Wraps the given providers without resolving them; resolution waits until get().
   */
  public static FirstCameraOpenInteractor_Factory create(Provider<Executor> executorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new FirstCameraOpenInteractor_Factory(executorProvider, preferenceRepositoryProvider);
  }

  public static FirstCameraOpenInteractor newInstance(Executor executor,
      PreferenceRepository preferenceRepository) {
    return new FirstCameraOpenInteractor(executor, preferenceRepository);
  }
}
