/*
 * Supplies the Retrofit instance by giving RestModule.provideRetrofit three dependencies, each
 * taken from its own provider: an OkHttpClient, a Converter.Factory and a base URL string.
 * Construction stores the four references. Every get resolves the three providers in the order
 * client, converter, base URL, then calls the module with them in that same parameter order.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RestModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final RestModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<String> baseUrlProvider;

  public RestModule_ProvideRetrofitFactory(RestModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // There is no caching: each call builds from freshly resolved dependencies.
    return provideRetrofit(module, clientProvider.get(), converterProvider.get(), baseUrlProvider.get());
  }

  public static RestModule_ProvideRetrofitFactory create(RestModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<String> baseUrlProvider) {
    return new RestModule_ProvideRetrofitFactory(module, clientProvider, converterProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(RestModule instance, OkHttpClient client,
      Converter.Factory converterFactory, String baseUrl) {
    // A null Retrofit from the module becomes an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(client, converterFactory, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
