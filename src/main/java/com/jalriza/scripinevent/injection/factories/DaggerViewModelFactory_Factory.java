/*
 * Provider that builds a new DaggerViewModelFactory on each get from a map of ViewModel classes to
 * their providers.
 */
package com.jalriza.scripinevent.injection.factories;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerViewModelFactory_Factory implements Provider {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public DaggerViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public DaggerViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static DaggerViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new DaggerViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Static path used by get; the map is read from creatorsProvider at call time, so each factory
   * gets whatever map the provider returns at that moment.
   */
  public static DaggerViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new DaggerViewModelFactory(creators);
  }
}
