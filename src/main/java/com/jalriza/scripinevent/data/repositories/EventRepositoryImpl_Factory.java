/*
 * A javax.inject Provider that builds an EventRepositoryImpl from a ServiceApi, which comes from
 * another Provider.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.api.ServiceApi;

import javax.inject.Provider;

public final class EventRepositoryImpl_Factory implements Provider<EventRepositoryImpl> {
  private final Provider<ServiceApi> serviceApiProvider;

  public EventRepositoryImpl_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Each call fetches a ServiceApi and builds a new EventRepositoryImpl. This class caches no
    // instance.
    return newInstance(serviceApiProvider.get());
  }

  public static EventRepositoryImpl_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new EventRepositoryImpl_Factory(serviceApiProvider);
  }

  /**
   * A static route for callers that already hold a ServiceApi; it skips the provider.
   */
  public static EventRepositoryImpl newInstance(ServiceApi serviceApi) {
    return new EventRepositoryImpl(serviceApi);
  }
}
