/*
 * Supplies a DateDeserializer by calling RestModule.provideDateDeserializer on the stored module
 * and refusing a null result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.network.utils.DateDeserializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideDateDeserializerFactory
    implements Provider<DateDeserializer> {
  /**
   * The only input; the module method takes no arguments.
   */
  private final RestModule module;

  public RestModule_ProvideDateDeserializerFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public DateDeserializer get() {
    // Each call invokes the module method again, so the instance returned depends on that method.
    return provideDateDeserializer(module);
  }

  public static RestModule_ProvideDateDeserializerFactory create(RestModule module) {
    return new RestModule_ProvideDateDeserializerFactory(module);
  }

  public static DateDeserializer provideDateDeserializer(RestModule instance) {
    DateDeserializer provided = instance.provideDateDeserializer();
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
