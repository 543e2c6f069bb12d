/*
 * Delivers a ScripelFabContract.Presenter. get() fetches a ScripelFabPresenterImpl from
 * presenterProvider and passes it to PresentationModule.provideScripelFabPresenter. It returns the
 * result after a null check.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.main.fab.ScripelFabContract;
import com.jalriza.scripinevent.ui.main.fab.ScripelFabPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideScripelFabPresenterFactory
    implements Provider<ScripelFabContract.Presenter> {
  private final PresentationModule module;

  /**
   * Supplies the concrete ScripelFabPresenterImpl; whether it hands out a shared or new instance
   * depends on the provider passed in.
   */
  private final Provider<ScripelFabPresenterImpl> presenterProvider;

  public PresentationModule_ProvideScripelFabPresenterFactory(
      PresentationModule module, Provider<ScripelFabPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScripelFabContract.Presenter get() {
    return provideScripelFabPresenter(module, presenterProvider.get());
  }

  /**
   * Same effect as calling the constructor.
   */
  public static PresentationModule_ProvideScripelFabPresenterFactory create(
      PresentationModule module, Provider<ScripelFabPresenterImpl> presenterProvider) {
    return new PresentationModule_ProvideScripelFabPresenterFactory(module, presenterProvider);
  }

  public static ScripelFabContract.Presenter provideScripelFabPresenter(
      PresentationModule instance, ScripelFabPresenterImpl presenter) {
    ScripelFabContract.Presenter provided = instance.provideScripelFabPresenter(presenter);
    // NullPointerException is thrown if the module method returned null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
