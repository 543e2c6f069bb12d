/*
 * Supplies LoginInteractor instances for dependency injection. The factory keeps a Provider of
 * ServiceApi and a Provider of FetchEventsOfUserInteractor. get() resolves both and passes them to
 * newInstance, so each login interactor receives whatever events-fetching interactor that provider
 * returns.
 */
package com.jalriza.scripinevent.domain.interactors;

import com.jalriza.scripinevent.data.api.ServiceApi;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Provider<LoginInteractor> {
  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider;

  public LoginInteractor_Factory(Provider<ServiceApi> serviceApiProvider,
      Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider) {
    this.serviceApiProvider = serviceApiProvider;
    this.fetchEventsOfUserInteractorProvider = fetchEventsOfUserInteractorProvider;
  }

  @Override
  public LoginInteractor get() {
    // The API is resolved before the events interactor, and a new LoginInteractor is built on each
    // call.
    return newInstance(serviceApiProvider.get(), fetchEventsOfUserInteractorProvider.get());
  }

  public static LoginInteractor_Factory create(Provider<ServiceApi> serviceApiProvider,
      Provider<FetchEventsOfUserInteractor> fetchEventsOfUserInteractorProvider) {
    return new LoginInteractor_Factory(serviceApiProvider, fetchEventsOfUserInteractorProvider);
  }

  public static LoginInteractor newInstance(ServiceApi serviceApi,
      FetchEventsOfUserInteractor fetchEventsOfUserInteractor) {
    return new LoginInteractor(serviceApi, fetchEventsOfUserInteractor);
  }
}
