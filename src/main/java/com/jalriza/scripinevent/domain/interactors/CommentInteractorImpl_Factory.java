/*
 * Supplies CommentInteractorImpl instances for dependency injection. It keeps providers for an
 * Executor and a ServiceApi. get() reads one value from each and passes both to newInstance, which
 * invokes the constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class CommentInteractorImpl_Factory implements Provider<CommentInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  public CommentInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> serviceApiProvider) {
    this.executorProvider = executorProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public CommentInteractorImpl get() {
    // The executor is fetched before the API, and every call produces a new interactor.
    return newInstance(executorProvider.get(), serviceApiProvider.get());
  }

  public static CommentInteractorImpl_Factory create(Provider<Executor> executorProvider,
      Provider<ServiceApi> serviceApiProvider) {
    return new CommentInteractorImpl_Factory(executorProvider, serviceApiProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static CommentInteractorImpl newInstance(Executor executor, ServiceApi serviceApi) {
    return new CommentInteractorImpl(executor, serviceApi);
  }
}
