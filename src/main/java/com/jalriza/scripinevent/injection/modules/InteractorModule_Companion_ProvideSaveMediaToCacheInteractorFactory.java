/*
 * Supplies SaveMediaToCacheInteractor objects built by InteractorModule.Companion from an Executor
 * fetched at get() time, with the returned object checked against null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideSaveMediaToCacheInteractorFactory implements Provider<SaveMediaToCacheInteractor> {
  /**
   * Sole dependency; the module method receives nothing else, and the executor is resolved only
   * when an interactor is built.
   */
  private final Provider<Executor> executorProvider;

  public InteractorModule_Companion_ProvideSaveMediaToCacheInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static InteractorModule_Companion_ProvideSaveMediaToCacheInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_Companion_ProvideSaveMediaToCacheInteractorFactory(executorProvider);
  }

  public static SaveMediaToCacheInteractor provideSaveMediaToCacheInteractor(Executor executor) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideSaveMediaToCacheInteractor(executor));
  }

  @Override
  public SaveMediaToCacheInteractor get() {
    // The executor provider is consulted anew on every call.
    return provideSaveMediaToCacheInteractor(executorProvider.get());
  }
}
