/*
 * Provides a SaveMediaToCacheInteractor whose only input is an Executor, taken from a provider
 * when get runs and forwarded to InteractorModule.provideSaveMediaToCacheInteractor.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideSaveMediaToCacheInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  public InteractorModule_ProvideSaveMediaToCacheInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public SaveMediaToCacheInteractor get() {
    // Every call resolves the executor again and asks the module for an interactor.
    return provideSaveMediaToCacheInteractor(executorProvider.get());
  }

  public static InteractorModule_ProvideSaveMediaToCacheInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_ProvideSaveMediaToCacheInteractorFactory(executorProvider);
  }

  public static SaveMediaToCacheInteractor provideSaveMediaToCacheInteractor(Executor executor) {
    SaveMediaToCacheInteractor interactor = InteractorModule.provideSaveMediaToCacheInteractor(executor);
    // Requires a non-null interactor and throws NullPointerException otherwise.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
