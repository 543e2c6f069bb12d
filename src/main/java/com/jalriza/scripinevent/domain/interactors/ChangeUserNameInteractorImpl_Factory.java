/*
 * Supplies ChangeUserNameInteractorImpl instances through the javax.inject Provider contract. The
 * factory keeps three providers: one for an Executor, one for a ServiceApi and one for an RxJava
 * CompositeDisposable. Each get() pulls one value from each provider and passes them to
 * newInstance in the constructor's order.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChangeUserNameInteractorImpl_Factory implements Provider<ChangeUserNameInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChangeUserNameInteractorImpl_Factory(Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChangeUserNameInteractorImpl get() {
    // Arguments are fetched left to right: executor, then API, then disposable container.
    // newInstance must receive them in that same order.
    return newInstance(executorProvider.get(), apiProvider.get(), compositeDisposableProvider.get());
  }

  public static ChangeUserNameInteractorImpl_Factory create(
      Provider<Executor> executorProvider, Provider<ServiceApi> apiProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChangeUserNameInteractorImpl_Factory(executorProvider, apiProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build the interactor directly from values they already hold, without going
   * through the providers.
   */
  public static ChangeUserNameInteractorImpl newInstance(Executor executor, ServiceApi api,
      CompositeDisposable compositeDisposable) {
    return new ChangeUserNameInteractorImpl(executor, api, compositeDisposable);
  }
}
