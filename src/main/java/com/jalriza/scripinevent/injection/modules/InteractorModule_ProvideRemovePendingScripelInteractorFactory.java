/*
 * Creates a RemovePendingScripelInteractor from an Executor drawn from a provider, leaving
 * construction to InteractorModule.provideRemovePendingScripelInteractor. create wraps the
 * provider in a factory and get resolves the executor. The static provide method makes the module
 * call and the null check.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.RemovePendingScripelInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideRemovePendingScripelInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  public InteractorModule_ProvideRemovePendingScripelInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public RemovePendingScripelInteractor get() {
    // The executor lookup happens on each call; nothing from an earlier get is reused here.
    return provideRemovePendingScripelInteractor(executorProvider.get());
  }

  public static InteractorModule_ProvideRemovePendingScripelInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_ProvideRemovePendingScripelInteractorFactory(executorProvider);
  }

  public static RemovePendingScripelInteractor provideRemovePendingScripelInteractor(Executor executor) {
    RemovePendingScripelInteractor interactor =
        InteractorModule.provideRemovePendingScripelInteractor(executor);
    // Throws NullPointerException if the module gives null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
