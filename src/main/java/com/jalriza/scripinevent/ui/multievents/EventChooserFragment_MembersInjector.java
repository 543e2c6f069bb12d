/*
 * Injects a ViewModelProvider.Factory into an EventChooserFragment's viewModelFactory field.
 * injectMembers reads a value from the held Provider on each call and passes it to the static
 * setter. The setter can also be called directly when a factory is already at hand. Because the
 * fragment's field is assigned from here, it must stay visible to this package.
 */
package com.jalriza.scripinevent.ui.multievents;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventChooserFragment_MembersInjector implements MembersInjector<EventChooserFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EventChooserFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EventChooserFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EventChooserFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventChooserFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EventChooserFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
