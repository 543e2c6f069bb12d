/*
 * Supplies StreamGuestPasswordFragment with a ViewModelProvider.Factory via Dagger members
 * injection: injectMembers resolves the held provider and passes the result to the static
 * injectFactory, which assigns the fragment's factory field.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamGuestPasswordFragment_MembersInjector implements MembersInjector<StreamGuestPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public StreamGuestPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<StreamGuestPasswordFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new StreamGuestPasswordFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(StreamGuestPasswordFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(StreamGuestPasswordFragment instance,
      ViewModelProvider.Factory factory) {
    // The field is written directly, so it cannot be private, and this injection must run before
    // the fragment uses factory to obtain its view model.
    instance.factory = factory;
  }
}
