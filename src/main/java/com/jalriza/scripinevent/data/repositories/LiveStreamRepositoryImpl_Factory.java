/*
 * A javax.inject Provider that builds a LiveStreamRepositoryImpl around a ServiceApi, which comes
 * from an injected Provider.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.api.ServiceApi;

import javax.inject.Provider;

public final class LiveStreamRepositoryImpl_Factory implements Provider<LiveStreamRepositoryImpl> {
  private final Provider<ServiceApi> serviceApiProvider;

  public LiveStreamRepositoryImpl_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public LiveStreamRepositoryImpl get() {
    // The ServiceApi is resolved on each call, and a new LiveStreamRepositoryImpl is built every
    // time; nothing is cached here.
    return newInstance(serviceApiProvider.get());
  }

  public static LiveStreamRepositoryImpl_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new LiveStreamRepositoryImpl_Factory(serviceApiProvider);
  }

  /**
   * This lets callers that already hold a ServiceApi build the repository without going through a
   * Provider.
   */
  public static LiveStreamRepositoryImpl newInstance(ServiceApi serviceApi) {
    return new LiveStreamRepositoryImpl(serviceApi);
  }
}
