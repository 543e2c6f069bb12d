/*
 * Builds DeeplinkingPresenter objects for Dagger. get pulls an EnterEventInteractor from the
 * stored provider and hands it to newInstance, which calls the constructor, so each get call
 * returns a new presenter.
 */
package com.jalriza.scripinevent.ui.deeplink;

import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeeplinkingPresenter_Factory implements Provider<DeeplinkingPresenter> {
  private final Provider<EnterEventInteractor> enterEventInteractorProvider;

  public DeeplinkingPresenter_Factory(Provider<EnterEventInteractor> enterEventInteractorProvider) {
    this.enterEventInteractorProvider = enterEventInteractorProvider;
  }

  @Override
  public DeeplinkingPresenter get() {
    // An interactor is requested on every call, and any sharing of it between presenters comes
    // from that provider's scoping.
    return newInstance(enterEventInteractorProvider.get());
  }

  public static DeeplinkingPresenter_Factory create(
      Provider<EnterEventInteractor> enterEventInteractorProvider) {
    return new DeeplinkingPresenter_Factory(enterEventInteractorProvider);
  }

  public static DeeplinkingPresenter newInstance(EnterEventInteractor enterEventInteractor) {
    return new DeeplinkingPresenter(enterEventInteractor);
  }
}
