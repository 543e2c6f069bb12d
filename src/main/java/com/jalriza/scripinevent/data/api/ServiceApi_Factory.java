/*
 * Supplies ServiceApi objects through the Provider interface: get() reads a Context from
 * contextProvider and passes it to newInstance, so each get() call builds a new ServiceApi.
 */
package com.jalriza.scripinevent.data.api;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceApi_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public ServiceApi_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
  }

  public static ServiceApi_Factory create(Provider<Context> contextProvider) {
    return new ServiceApi_Factory(contextProvider);
  }

  public static ServiceApi newInstance(Context context) {
    return new ServiceApi(context);
  }

  @Override
  public ServiceApi get() {
    return newInstance(contextProvider.get());
  }
}
