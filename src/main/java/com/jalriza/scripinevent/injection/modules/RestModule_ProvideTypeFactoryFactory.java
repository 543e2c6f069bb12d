/*
 * Supplies the ItemTypeAdapterFactory by calling RestModule.provideTypeFactory, which needs no
 * other bindings. The Gson factory in this package takes a provider of this type as one of its
 * inputs.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.network.utils.ItemTypeAdapterFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideTypeFactoryFactory implements Provider<ItemTypeAdapterFactory> {
  private final RestModule module;

  public RestModule_ProvideTypeFactoryFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public ItemTypeAdapterFactory get() {
    return provideTypeFactory(module);
  }

  public static RestModule_ProvideTypeFactoryFactory create(RestModule module) {
    return new RestModule_ProvideTypeFactoryFactory(module);
  }

  public static ItemTypeAdapterFactory provideTypeFactory(RestModule instance) {
    // A null from the module becomes a NullPointerException here, not a null adapter factory
    // passed on to Gson.
    return Preconditions.checkNotNull(instance.provideTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
