/*
 * Supplies FetchScripelsInteractorImpl instances through the javax.inject Provider contract. The
 * factory holds three providers: one for an Executor, one for a ServiceApi and one for an RxJava
 * CompositeDisposable. Each get() resolves all three and passes them to newInstance in constructor
 * order.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FetchScripelsInteractorImpl_Factory implements Provider<FetchScripelsInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  /**
   * Provider of the RxJava CompositeDisposable handed to each new interactor.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  public FetchScripelsInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider, Provider<CompositeDisposable> disposablesProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public FetchScripelsInteractorImpl get() {
    // Resolution order is executor, then API, then disposables, and a new interactor is built on
    // each call.
    return newInstance(executorProvider.get(), apiProvider.get(), disposablesProvider.get());
  }

  public static FetchScripelsInteractorImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider, Provider<CompositeDisposable> disposablesProvider) {
    return new FetchScripelsInteractorImpl_Factory(executorProvider, apiProvider, disposablesProvider);
  }

  /**
   * Direct construction path for callers that already hold all three values.
   */
  public static FetchScripelsInteractorImpl newInstance(Executor executor, ServiceApi api,
      CompositeDisposable disposables) {
    return new FetchScripelsInteractorImpl(executor, api, disposables);
  }
}
