/*
 * Supplies an OkHttpClient by calling RestModule.provideHttpClient, which takes no dependencies,
 * so the module is the only state this class holds.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final RestModule module;

  public RestModule_ProvideHttpClientFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module);
  }

  public static RestModule_ProvideHttpClientFactory create(RestModule module) {
    return new RestModule_ProvideHttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(RestModule instance) {
    // Each call goes back to the module. A null result throws a NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(instance.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
