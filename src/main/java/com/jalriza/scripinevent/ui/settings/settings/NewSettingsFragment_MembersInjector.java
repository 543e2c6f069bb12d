/*
 * Assigns a settings presenter to the fragment's presenter field each time injectMembers runs,
 * taking one instance from the stored provider; the field is written directly, so it must not be
 * private.
 */
package com.jalriza.scripinevent.ui.settings.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSettingsFragment_MembersInjector implements MembersInjector<NewSettingsFragment> {
  private final Provider<NewSettingsContract.Presenter> presenterProvider;

  public NewSettingsFragment_MembersInjector(Provider<NewSettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewSettingsFragment> create(
      Provider<NewSettingsContract.Presenter> presenterProvider) {
    return new NewSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be set without a provider.
   */
  public static void injectPresenter(NewSettingsFragment instance, NewSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
