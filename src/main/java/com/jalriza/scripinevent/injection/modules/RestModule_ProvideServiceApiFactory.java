/*
 * Supplies a ServiceApi by passing an Android Context, fetched from its provider, to
 * RestModule.provideServiceApi. The Context is resolved on each get call rather than at
 * construction. The factory can therefore be created before the Context provider is ever asked for
 * a value.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.data.api.ServiceApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideServiceApiFactory implements Provider<ServiceApi> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  public RestModule_ProvideServiceApiFactory(RestModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceApi get() {
    return provideServiceApi(module, contextProvider.get());
  }

  public static RestModule_ProvideServiceApiFactory create(RestModule module,
      Provider<Context> contextProvider) {
    return new RestModule_ProvideServiceApiFactory(module, contextProvider);
  }

  public static ServiceApi provideServiceApi(RestModule instance, Context context) {
    // A null ServiceApi is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideServiceApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
