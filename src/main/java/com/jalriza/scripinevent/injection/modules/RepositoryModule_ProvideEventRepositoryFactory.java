/*
 * Provides an EventRepository built from a ServiceApi. get() fetches the API from
 * serviceApiProvider, passes it to RepositoryModule.INSTANCE.provideEventRepository and returns
 * the result once it is checked for null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.data.repositories.EventRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEventRepositoryFactory
    implements Provider<EventRepository> {
  /**
   * The only state; the module is reached through the static INSTANCE field, so no module object
   * is stored or passed in.
   */
  private final Provider<ServiceApi> serviceApiProvider;

  public RepositoryModule_ProvideEventRepositoryFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public EventRepository get() {
    return provideEventRepository(serviceApiProvider.get());
  }

  public static RepositoryModule_ProvideEventRepositoryFactory create(
      Provider<ServiceApi> serviceApiProvider) {
    return new RepositoryModule_ProvideEventRepositoryFactory(serviceApiProvider);
  }

  public static EventRepository provideEventRepository(ServiceApi service) {
    EventRepository provided = RepositoryModule.INSTANCE.provideEventRepository(service);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
