/*
 * Supplies EnterEventInteractorImpl instances through a javax.inject Provider. It keeps providers
 * for an Executor and a ServiceApi. get() resolves both and passes them, executor first, to
 * newInstance, which builds the interactor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class EnterEventInteractorImpl_Factory implements Provider<EnterEventInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  public EnterEventInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterEventInteractorImpl get() {
    return newInstance(executorProvider.get(), apiProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory. Nothing is resolved until get()
   * runs.
   */
  public static EnterEventInteractorImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider) {
    return new EnterEventInteractorImpl_Factory(executorProvider, apiProvider);
  }

  public static EnterEventInteractorImpl newInstance(Executor executor, ServiceApi api) {
    return new EnterEventInteractorImpl(executor, api);
  }
}
