/*
 * Produces a GetPendingScripelUploadsInteractor from an Executor alone, via
 * InteractorModule.provideGetPendingScripelUploadsInteractor. The Executor provider is stored at
 * construction and asked for a value on each get. The static provide method then makes the module
 * call and the non-null check.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  public InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public GetPendingScripelUploadsInteractor get() {
    // No result is cached, so each call goes back to the executor provider and the module.
    return provideGetPendingScripelUploadsInteractor(executorProvider.get());
  }

  public static InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_ProvideGetPendingScripelUploadsInteractorFactory(executorProvider);
  }

  public static GetPendingScripelUploadsInteractor provideGetPendingScripelUploadsInteractor(Executor executor) {
    GetPendingScripelUploadsInteractor interactor =
        InteractorModule.provideGetPendingScripelUploadsInteractor(executor);
    // Turns a null module result into a NullPointerException.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
