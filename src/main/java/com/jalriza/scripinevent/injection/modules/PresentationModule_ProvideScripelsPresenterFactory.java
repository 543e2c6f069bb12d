/*
 * Hands out a ScripelsContract.Presenter. It takes a ScripelsPresenter from presenterProvider and
 * returns what PresentationModule.provideScripelsPresenter gives back for it, provided that result
 * is not null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.main.scripels.ScripelsContract;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideScripelsPresenterFactory
    implements Provider<ScripelsContract.Presenter> {
  private final PresentationModule module;

  /**
   * Looked up inside get() on each call rather than at construction.
   */
  private final Provider<ScripelsPresenter> presenterProvider;

  public PresentationModule_ProvideScripelsPresenterFactory(
      PresentationModule module, Provider<ScripelsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScripelsContract.Presenter get() {
    return provideScripelsPresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvideScripelsPresenterFactory create(
      PresentationModule module, Provider<ScripelsPresenter> presenterProvider) {
    return new PresentationModule_ProvideScripelsPresenterFactory(module, presenterProvider);
  }

  /**
   * Usable without a factory; get() routes through this method, so both paths share the null
   * check.
   */
  public static ScripelsContract.Presenter provideScripelsPresenter(
      PresentationModule instance, ScripelsPresenter presenter) {
    ScripelsContract.Presenter provided = instance.provideScripelsPresenter(presenter);
    // Throws NullPointerException on a null module result.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
