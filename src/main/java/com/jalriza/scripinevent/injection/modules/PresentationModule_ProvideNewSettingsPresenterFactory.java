/*
 * Exposes a NewSettingsPresenter under the NewSettingsContract.Presenter type. Each get() asks
 * presenterProvider for a presenter and lets PresentationModule.provideNewSettingsPresenter decide
 * the returned object, which is then checked for null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.settings.settings.NewSettingsContract;
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideNewSettingsPresenterFactory
    implements Provider<NewSettingsContract.Presenter> {
  private final PresentationModule module;

  private final Provider<NewSettingsPresenter> presenterProvider;

  public PresentationModule_ProvideNewSettingsPresenterFactory(
      PresentationModule module, Provider<NewSettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewSettingsContract.Presenter get() {
    // No caching: repeated calls repeat both the provider lookup and the module call.
    return provideNewSettingsPresenter(module, presenterProvider.get());
  }

  /**
   * Equivalent to the constructor; both arguments are stored as given without checks, so a null
   * module surfaces only when get() runs.
   */
  public static PresentationModule_ProvideNewSettingsPresenterFactory create(
      PresentationModule module, Provider<NewSettingsPresenter> presenterProvider) {
    return new PresentationModule_ProvideNewSettingsPresenterFactory(module, presenterProvider);
  }

  public static NewSettingsContract.Presenter provideNewSettingsPresenter(
      PresentationModule instance, NewSettingsPresenter presenter) {
    NewSettingsContract.Presenter provided = instance.provideNewSettingsPresenter(presenter);
    // NullPointerException here means the module method returned null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
