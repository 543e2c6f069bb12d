/*
 * Supplies GetPendingScripelUploadsInteractor objects built by InteractorModule.Companion from an
 * Executor alone; the executor is fetched from its provider each time get() runs and the built
 * object is null-checked.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideGetPendingScripelUploadsInteractorFactory implements Provider<GetPendingScripelUploadsInteractor> {
  /**
   * The only dependency; no other input reaches the module method.
   */
  private final Provider<Executor> executorProvider;

  public InteractorModule_Companion_ProvideGetPendingScripelUploadsInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static InteractorModule_Companion_ProvideGetPendingScripelUploadsInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_Companion_ProvideGetPendingScripelUploadsInteractorFactory(executorProvider);
  }

  public static GetPendingScripelUploadsInteractor provideGetPendingScripelUploadsInteractor(
      Executor executor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideGetPendingScripelUploadsInteractor(executor));
  }

  @Override
  public GetPendingScripelUploadsInteractor get() {
    // Not cached here, so repeated calls rerun the module method.
    return provideGetPendingScripelUploadsInteractor(executorProvider.get());
  }
}
