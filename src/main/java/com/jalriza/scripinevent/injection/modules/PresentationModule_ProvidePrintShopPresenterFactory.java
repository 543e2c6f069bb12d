/*
 * Provides a PrintShopContract.Presenter by passing a PrintShopPresenter from presenterProvider
 * through PresentationModule.providePrintShopPresenter and null-checking what comes back.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.printshop.PrintShopContract;
import com.jalriza.scripinevent.ui.printshop.PrintShopPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvidePrintShopPresenterFactory
    implements Provider<PrintShopContract.Presenter> {
  /**
   * Shared by every get() call; the factory keeps no other state besides the presenter provider.
   */
  private final PresentationModule module;

  private final Provider<PrintShopPresenter> presenterProvider;

  public PresentationModule_ProvidePrintShopPresenterFactory(
      PresentationModule module, Provider<PrintShopPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PrintShopContract.Presenter get() {
    return providePrintShopPresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvidePrintShopPresenterFactory create(
      PresentationModule module, Provider<PrintShopPresenter> presenterProvider) {
    return new PresentationModule_ProvidePrintShopPresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry point that performs the module call and null check without a factory instance;
   * get() delegates here.
   */
  public static PrintShopContract.Presenter providePrintShopPresenter(
      PresentationModule instance, PrintShopPresenter presenter) {
    PrintShopContract.Presenter provided = instance.providePrintShopPresenter(presenter);
    // A null result throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
