/*
 * Supplies a Gson instance by passing an ItemTypeAdapterFactory and a DateDeserializer, each taken
 * from its own provider, to RestModule.provideGson. The constructor and create only store the
 * module and the two providers. Nothing is built until get is called.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.network.utils.DateDeserializer;
import com.jalriza.scripinevent.network.utils.ItemTypeAdapterFactory;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideGsonFactory implements Provider<Gson> {
  private final RestModule module;

  private final Provider<ItemTypeAdapterFactory> typeFactoryProvider;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public RestModule_ProvideGsonFactory(RestModule module,
      Provider<ItemTypeAdapterFactory> typeFactoryProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.typeFactoryProvider = typeFactoryProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  @Override
  public Gson get() {
    // Nothing is cached here: every call resolves both dependency providers again and asks the
    // module for a fresh result.
    return provideGson(module, typeFactoryProvider.get(), dateDeserializerProvider.get());
  }

  public static RestModule_ProvideGsonFactory create(RestModule module,
      Provider<ItemTypeAdapterFactory> typeFactoryProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new RestModule_ProvideGsonFactory(module, typeFactoryProvider, dateDeserializerProvider);
  }

  public static Gson provideGson(RestModule instance, ItemTypeAdapterFactory typeFactory,
      DateDeserializer dateDeserializer) {
    // If the module returns null, this fails at once with a NullPointerException carrying this
    // message, so the null never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideGson(typeFactory, dateDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
