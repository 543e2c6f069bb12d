/*
 * Supplies GetPopularPrintItemsInteractor instances for dependency injection. It holds a single
 * Provider of Executor, which get() resolves and hands to newInstance; newInstance then calls the
 * constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class GetPopularPrintItemsInteractor_Factory implements Provider<GetPopularPrintItemsInteractor> {
  private final Provider<Executor> executorProvider;

  public GetPopularPrintItemsInteractor_Factory(Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public GetPopularPrintItemsInteractor get() {
    // Each call builds a new interactor, taking the executor from the provider every time.
    return newInstance(executorProvider.get());
  }

  public static GetPopularPrintItemsInteractor_Factory create(
      Provider<Executor> executorProvider) {
    return new GetPopularPrintItemsInteractor_Factory(executorProvider);
  }

  public static GetPopularPrintItemsInteractor newInstance(
      Executor executor) {
    return new GetPopularPrintItemsInteractor(executor);
  }
}
