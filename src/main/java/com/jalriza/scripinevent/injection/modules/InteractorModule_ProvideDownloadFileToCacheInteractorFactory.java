/*
 * Builds a DownloadFileToCacheInteractor from two dependencies, an Executor and an Android
 * Context. Each is held as a provider and resolved only when get runs. The values go to
 * InteractorModule's method in a fixed order, executor then context. The result must be non-null
 * before it is returned.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideDownloadFileToCacheInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  /**
   * Resolved together with the executor, so the Context is looked up when get is called, not when
   * the factory is created.
   */
  private final Provider<Context> contextProvider;

  public InteractorModule_ProvideDownloadFileToCacheInteractorFactory(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadFileToCacheInteractor get() {
    // The executor is fetched before the Context, and both are passed in that order.
    return provideDownloadFileToCacheInteractor(executorProvider.get(), contextProvider.get());
  }

  public static InteractorModule_ProvideDownloadFileToCacheInteractorFactory create(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    return new InteractorModule_ProvideDownloadFileToCacheInteractorFactory(
        executorProvider, contextProvider);
  }

  public static DownloadFileToCacheInteractor provideDownloadFileToCacheInteractor(
      Executor executor, Context context) {
    DownloadFileToCacheInteractor interactor =
        InteractorModule.provideDownloadFileToCacheInteractor(executor, context);
    // A null interactor ends the call with a NullPointerException.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
