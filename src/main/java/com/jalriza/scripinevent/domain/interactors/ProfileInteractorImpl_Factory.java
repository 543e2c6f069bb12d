/*
 * Builds ProfileInteractorImpl objects for injection from three providers: an Executor, a
 * ServiceApi and a CompositeDisposable. The constructor or create only stores the providers. get
 * pulls one value from each provider in constructor order and passes them to newInstance, which
 * calls the interactor's constructor.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dk.nodes.arch.domain.executor.Executor;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ProfileInteractorImpl_Factory implements Provider<ProfileInteractorImpl> {
  private final Provider<Executor> executorProvider;

  private final Provider<ServiceApi> apiProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public ProfileInteractorImpl_Factory(
      Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.executorProvider = executorProvider;
    this.apiProvider = apiProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public ProfileInteractorImpl get() {
    // Every call asks each provider again, so whether instances share an executor, api or
    // disposable container depends on how those providers are scoped, not on this factory.
    return newInstance(executorProvider.get(), apiProvider.get(), disposablesProvider.get());
  }

  public static ProfileInteractorImpl_Factory create(
      Provider<Executor> executorProvider,
      Provider<ServiceApi> apiProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new ProfileInteractorImpl_Factory(executorProvider, apiProvider, disposablesProvider);
  }

  /**
   * Builds the interactor from ready values without any provider; get also goes through here, so
   * constructor changes only need updating in one place.
   */
  public static ProfileInteractorImpl newInstance(Executor executor, ServiceApi api,
      CompositeDisposable disposables) {
    return new ProfileInteractorImpl(executor, api, disposables);
  }
}
