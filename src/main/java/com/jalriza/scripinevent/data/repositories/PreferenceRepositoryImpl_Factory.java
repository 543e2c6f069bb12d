/*
 * A javax.inject Provider that builds a PreferenceRepositoryImpl from an Android Context, which
 * comes from another Provider.
 */
package com.jalriza.scripinevent.data.repositories;

import android.content.Context;

import javax.inject.Provider;

public final class PreferenceRepositoryImpl_Factory implements Provider<PreferenceRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public PreferenceRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceRepositoryImpl get() {
    // A Context is fetched and a new PreferenceRepositoryImpl is built on each get; no instance is
    // reused here.
    return newInstance(contextProvider.get());
  }

  public static PreferenceRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferenceRepositoryImpl_Factory(contextProvider);
  }

  /**
   * A static builder for callers that already have a Context; it bypasses the provider.
   */
  public static PreferenceRepositoryImpl newInstance(Context context) {
    return new PreferenceRepositoryImpl(context);
  }
}
