/*
 * Builds print shop presenters from two interactor providers. create only wraps the providers;
 * each get call asks both of them for an instance and hands the results to newInstance, which
 * calls the presenter constructor in the same argument order.
 */
package com.jalriza.scripinevent.ui.printshop;

import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor;
import com.jalriza.scripinevent.domain.interactors.GetPopularPrintItemsInteractor;

import javax.inject.Provider;

public final class PrintShopPresenter_Factory implements Provider<PrintShopPresenter> {
  private final Provider<GetPopularPrintItemsInteractor> getPopularPrintItemsProvider;

  private final Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider;

  public PrintShopPresenter_Factory(
      Provider<GetPopularPrintItemsInteractor> getPopularPrintItemsProvider,
      Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider) {
    this.getPopularPrintItemsProvider = getPopularPrintItemsProvider;
    this.fetchScripelsInteractorProvider = fetchScripelsInteractorProvider;
  }

  /**
   * Asks the popular-items provider first, then the scripels provider; whether they return fresh
   * or shared interactors depends on their own bindings.
   */
  @Override
  public PrintShopPresenter get() {
    return newInstance(
        getPopularPrintItemsProvider.get(), fetchScripelsInteractorProvider.get());
  }

  public static PrintShopPresenter_Factory create(
      Provider<GetPopularPrintItemsInteractor> getPopularPrintItemsProvider,
      Provider<FetchScripelsInteractor> fetchScripelsInteractorProvider) {
    return new PrintShopPresenter_Factory(
        getPopularPrintItemsProvider, fetchScripelsInteractorProvider);
  }

  /**
   * Takes ready interactors, so a presenter can be built without any provider.
   */
  public static PrintShopPresenter newInstance(
      GetPopularPrintItemsInteractor getPopularPrintItemsInteractor,
      FetchScripelsInteractor fetchScripelsInteractor) {
    return new PrintShopPresenter(getPopularPrintItemsInteractor, fetchScripelsInteractor);
  }
}
