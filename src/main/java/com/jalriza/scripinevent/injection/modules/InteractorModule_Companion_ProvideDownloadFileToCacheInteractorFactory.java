/*
 * Supplies DownloadFileToCacheInteractor objects built by InteractorModule.Companion from an
 * Executor and an Android Context, each fetched from its own provider at the moment get() runs,
 * with the result checked for null.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideDownloadFileToCacheInteractorFactory implements Provider<DownloadFileToCacheInteractor> {
  private final Provider<Executor> executorProvider;

  /**
   * Held as a provider rather than a Context, so the context is looked up on each get() instead of
   * being captured at construction.
   */
  private final Provider<Context> contextProvider;

  public InteractorModule_Companion_ProvideDownloadFileToCacheInteractorFactory(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  public static InteractorModule_Companion_ProvideDownloadFileToCacheInteractorFactory create(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    return new InteractorModule_Companion_ProvideDownloadFileToCacheInteractorFactory(executorProvider, contextProvider);
  }

  public static DownloadFileToCacheInteractor provideDownloadFileToCacheInteractor(
      Executor executor, Context context) {
    // Throws NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideDownloadFileToCacheInteractor(executor, context));
  }

  @Override
  public DownloadFileToCacheInteractor get() {
    // Java evaluates arguments left to right, so the executor is fetched before the context.
    return provideDownloadFileToCacheInteractor(executorProvider.get(), contextProvider.get());
  }
}
