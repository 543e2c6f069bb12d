/*
 * Builds AddMultipleScripelsToPendingUploadsInteractorImpl instances for dependency injection. The
 * factory holds a single Provider of Executor. Each get() asks that provider for an executor and
 * hands it to the static newInstance, which calls the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class AddMultipleScripelsToPendingUploadsInteractorImpl_Factory implements Provider<AddMultipleScripelsToPendingUploadsInteractorImpl> {
  private final Provider<Executor> executorProvider;

  public AddMultipleScripelsToPendingUploadsInteractorImpl_Factory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public AddMultipleScripelsToPendingUploadsInteractorImpl get() {
    // The provider is asked again on every call, so each get() yields a new interactor. Whether
    // the executor itself is shared depends on what the provider returns.
    return newInstance(executorProvider.get());
  }

  public static AddMultipleScripelsToPendingUploadsInteractorImpl_Factory create(
      Provider<Executor> executorProvider) {
    return new AddMultipleScripelsToPendingUploadsInteractorImpl_Factory(executorProvider);
  }

  public static AddMultipleScripelsToPendingUploadsInteractorImpl newInstance(
      Executor executor) {
    return new AddMultipleScripelsToPendingUploadsInteractorImpl(executor);
  }
}
