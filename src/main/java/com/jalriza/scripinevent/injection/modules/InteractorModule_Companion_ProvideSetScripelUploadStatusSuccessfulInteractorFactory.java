/*
 * Supplies SetScripelUploadStatusSuccessfulInteractor objects that InteractorModule.Companion
 * builds from an Executor; the executor is taken from its provider inside get() and the result
 * must be non-null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.SetScripelUploadStatusSuccessfulInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideSetScripelUploadStatusSuccessfulInteractorFactory implements Provider<SetScripelUploadStatusSuccessfulInteractor> {
  /**
   * A provider rather than an executor, so resolution waits until get().
   */
  private final Provider<Executor> executorProvider;

  public InteractorModule_Companion_ProvideSetScripelUploadStatusSuccessfulInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static InteractorModule_Companion_ProvideSetScripelUploadStatusSuccessfulInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_Companion_ProvideSetScripelUploadStatusSuccessfulInteractorFactory(executorProvider);
  }

  public static SetScripelUploadStatusSuccessfulInteractor provideSetScripelUploadStatusSuccessfulInteractor(
      Executor executor) {
    // A null from the module method is reported as a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideSetScripelUploadStatusSuccessfulInteractor(executor));
  }

  @Override
  public SetScripelUploadStatusSuccessfulInteractor get() {
    // Each call reruns the module method with a freshly fetched executor.
    return provideSetScripelUploadStatusSuccessfulInteractor(executorProvider.get());
  }
}
