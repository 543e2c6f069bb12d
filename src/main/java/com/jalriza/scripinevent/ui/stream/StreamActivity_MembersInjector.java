/*
 * Injects a ViewModelProvider.Factory into a StreamActivity. The provider captured by create or
 * the constructor is queried only when injectMembers runs. The static injectFactory then writes
 * the activity's factory field directly, which requires that field to be visible from this
 * package.
 */
package com.jalriza.scripinevent.ui.stream;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamActivity_MembersInjector implements MembersInjector<StreamActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public StreamActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<StreamActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new StreamActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(StreamActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(StreamActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
