/*
 * Supplies the RestApi by passing a Retrofit, fetched from its own provider, to
 * RestModule.provideRestApi. The Retrofit provider is only called inside get, so creating this
 * factory builds no Retrofit instance.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.network.rest.RestApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideRestApiFactory implements Provider<RestApi> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideRestApiFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApi get() {
    return provideRestApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideRestApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideRestApiFactory(module, retrofitProvider);
  }

  public static RestApi provideRestApi(RestModule instance, Retrofit retrofit) {
    // A null RestApi from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideRestApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
