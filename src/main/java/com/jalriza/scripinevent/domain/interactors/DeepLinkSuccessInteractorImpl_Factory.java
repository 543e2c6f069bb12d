/*
 * Supplies DeepLinkSuccessInteractorImpl instances through the javax.inject Provider contract. It
 * holds one provider for an Executor and one for a ServiceApi. Each get() resolves both and
 * forwards them to newInstance.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class DeepLinkSuccessInteractorImpl_Factory implements Provider<DeepLinkSuccessInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  public DeepLinkSuccessInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeepLinkSuccessInteractorImpl get() {
    // Nothing is cached here: every call resolves both providers and constructs a new interactor.
    return newInstance(executorProvider.get(), apiProvider.get());
  }

  public static DeepLinkSuccessInteractorImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    return new DeepLinkSuccessInteractorImpl_Factory(executorProvider, apiProvider);
  }

  /**
   * Argument order mirrors the constructor: executor first, then API.
   */
  public static DeepLinkSuccessInteractorImpl newInstance(Executor executor, ServiceApi api) {
    return new DeepLinkSuccessInteractorImpl(executor, api);
  }
}
