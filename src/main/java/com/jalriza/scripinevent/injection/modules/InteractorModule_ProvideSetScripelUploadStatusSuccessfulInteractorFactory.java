/*
 * Supplies a SetScripelUploadStatusSuccessfulInteractor built from one Executor via
 * InteractorModule.provideSetScripelUploadStatusSuccessfulInteractor. The Executor provider is
 * captured at construction and queried in get. get then defers to the static provide method, so
 * the graph and direct callers share the same module call and non-null check.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.SetScripelUploadStatusSuccessfulInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideSetScripelUploadStatusSuccessfulInteractorFactory implements Provider {
  /**
   * Held unresolved, so no Executor is requested until get runs.
   */
  private final Provider<Executor> executorProvider;

  public InteractorModule_ProvideSetScripelUploadStatusSuccessfulInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public SetScripelUploadStatusSuccessfulInteractor get() {
    // Resolves the executor on each call; this class caches no interactor.
    return provideSetScripelUploadStatusSuccessfulInteractor(executorProvider.get());
  }

  public static InteractorModule_ProvideSetScripelUploadStatusSuccessfulInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_ProvideSetScripelUploadStatusSuccessfulInteractorFactory(
        executorProvider);
  }

  /**
   * Takes the Executor directly. Whatever InteractorModule returns is passed to Preconditions.checkNotNullFromProvides
   * and then returned unchanged.
   */
  public static SetScripelUploadStatusSuccessfulInteractor provideSetScripelUploadStatusSuccessfulInteractor(
      Executor executor) {
    SetScripelUploadStatusSuccessfulInteractor interactor =
        InteractorModule.provideSetScripelUploadStatusSuccessfulInteractor(executor);
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
