/*
 * Supplies a Retrofit Converter.Factory. get() takes a Gson from gsonProvider and returns the
 * factory that RestModule.provideGsonConverter gives for it, rejecting a null result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RestModule_ProvideGsonConverterFactory implements Provider<Converter.Factory> {
  private final RestModule module;

  /**
   * Gson instance handed to the module; fetched on each get() rather than held by this class.
   */
  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideGsonConverterFactory(
      RestModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideGsonConverter(module, gsonProvider.get());
  }

  public static RestModule_ProvideGsonConverterFactory create(
      RestModule module, Provider<Gson> gsonProvider) {
    return new RestModule_ProvideGsonConverterFactory(module, gsonProvider);
  }

  public static Converter.Factory provideGsonConverter(RestModule instance, Gson gson) {
    Converter.Factory provided = instance.provideGsonConverter(gson);
    // A null return from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
