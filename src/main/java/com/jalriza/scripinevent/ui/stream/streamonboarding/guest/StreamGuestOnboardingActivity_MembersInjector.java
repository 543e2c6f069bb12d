/*
 * Supplies StreamGuestOnboardingActivity with its ViewModelProvider.Factory through Dagger members
 * injection: injectMembers pulls a value from the held provider and hands it to the static
 * injectFactory, which writes the activity's factory field directly.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamGuestOnboardingActivity_MembersInjector implements MembersInjector<StreamGuestOnboardingActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public StreamGuestOnboardingActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<StreamGuestOnboardingActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new StreamGuestOnboardingActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(StreamGuestOnboardingActivity instance) {
    // A new get() call happens on every injection, so the provider's scoping decides whether
    // activities share one factory instance.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(StreamGuestOnboardingActivity instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
