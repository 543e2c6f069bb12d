/*
 * Returns the String from RestModule.provideBaseUrlString, which takes no other inputs, and throws
 * NullPointerException if that string is null.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideBaseUrlStringFactory implements Provider<String> {
  private final RestModule module;

  public RestModule_ProvideBaseUrlStringFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs on every call; the string is not cached here.
    return provideBaseUrlString(module);
  }

  public static RestModule_ProvideBaseUrlStringFactory create(RestModule module) {
    return new RestModule_ProvideBaseUrlStringFactory(module);
  }

  public static String provideBaseUrlString(RestModule instance) {
    String provided = instance.provideBaseUrlString();
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
