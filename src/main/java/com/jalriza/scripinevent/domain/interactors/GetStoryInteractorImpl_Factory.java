/*
 * Supplies GetStoryInteractorImpl instances through the javax.inject Provider contract. Providers
 * for an Executor and a ServiceApi are stored at construction. get() resolves both and passes them
 * to newInstance, which builds the interactor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class GetStoryInteractorImpl_Factory implements Provider<GetStoryInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  public GetStoryInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetStoryInteractorImpl get() {
    // The executor is resolved before the API, and each call constructs a new interactor.
    return newInstance(executorProvider.get(), apiProvider.get());
  }

  public static GetStoryInteractorImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    return new GetStoryInteractorImpl_Factory(executorProvider, apiProvider);
  }

  public static GetStoryInteractorImpl newInstance(Executor executor, ServiceApi api) {
    return new GetStoryInteractorImpl(executor, api);
  }
}
