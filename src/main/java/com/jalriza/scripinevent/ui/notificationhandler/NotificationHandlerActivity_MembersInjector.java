/*
 * Sets the viewModelFactory field of a NotificationHandlerActivity. The Provider passed to the
 * constructor or to create is read only when injectMembers runs, so the factory is resolved at
 * injection time rather than when the injector is built. injectViewModelFactory does the plain
 * field assignment and can be used on its own when a factory is already available.
 */
package com.jalriza.scripinevent.ui.notificationhandler;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandlerActivity_MembersInjector implements MembersInjector<NotificationHandlerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationHandlerActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationHandlerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationHandlerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationHandlerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
