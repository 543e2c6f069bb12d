/*
 * javax.inject Provider that builds a new PostScripelTaskImpl on each get, taking a fresh
 * ServiceApi from the injected provider every time.
 */
package com.jalriza.scripinevent.domain.worktasks;

import com.jalriza.scripinevent.data.api.ServiceApi;

import javax.inject.Provider;

public final class PostScripelTaskImpl_Factory implements Provider {
  private final Provider<ServiceApi> serviceApiProvider;

  public PostScripelTaskImpl_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public PostScripelTaskImpl get() {
    return newInstance(serviceApiProvider.get());
  }

  public static PostScripelTaskImpl_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new PostScripelTaskImpl_Factory(serviceApiProvider);
  }

  /**
   * Static path for callers that already hold a ServiceApi; get delegates here, so both routes
   * build the task the same way.
   */
  public static PostScripelTaskImpl newInstance(ServiceApi serviceApi) {
    return new PostScripelTaskImpl(serviceApi);
  }
}
