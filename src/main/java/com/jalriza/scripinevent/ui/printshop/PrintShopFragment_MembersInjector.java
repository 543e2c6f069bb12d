/*
 * Injects a print shop presenter into the fragment by writing its presenter field directly, so
 * that field cannot be private; each injectMembers call takes one presenter from the stored
 * provider.
 */
package com.jalriza.scripinevent.ui.printshop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintShopFragment_MembersInjector implements MembersInjector<PrintShopFragment> {
  private final Provider<PrintShopContract.Presenter> presenterProvider;

  public PrintShopFragment_MembersInjector(Provider<PrintShopContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrintShopFragment> create(
      Provider<PrintShopContract.Presenter> presenterProvider) {
    return new PrintShopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrintShopFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can assign an already built presenter without going through a provider.
   */
  public static void injectPresenter(PrintShopFragment instance, PrintShopContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
