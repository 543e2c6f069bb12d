/*
 * Hands out a new settings presenter on every get call, while create always returns the one shared
 * factory, held in a nested class so it is built lazily on first use.
 */
package com.jalriza.scripinevent.ui.settings.settings;

import javax.inject.Provider;

public final class NewSettingsPresenter_Factory implements Provider<NewSettingsPresenter> {
  @Override
  public NewSettingsPresenter get() {
    return newInstance();
  }

  public static NewSettingsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewSettingsPresenter newInstance() {
    return new NewSettingsPresenter();
  }

  private static final class InstanceHolder {
    private static final NewSettingsPresenter_Factory INSTANCE = new NewSettingsPresenter_Factory();
  }
}
