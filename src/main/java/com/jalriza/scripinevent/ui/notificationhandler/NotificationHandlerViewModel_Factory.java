/*
 * Produces NotificationHandlerViewModel objects that depend on a GetSessionInfoInteractor. The
 * interactor Provider is stored once and read on every get call, which then delegates to
 * newInstance. newInstance is the only place in this class that calls the view model constructor,
 * so a change to that constructor's parameters is handled there and in the stored provider.
 */
package com.jalriza.scripinevent.ui.notificationhandler;

import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor;

import javax.inject.Provider;

public final class NotificationHandlerViewModel_Factory implements Provider<NotificationHandlerViewModel> {
  private final Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider;

  public NotificationHandlerViewModel_Factory(
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    this.getSessionInfoInteractorProvider = getSessionInfoInteractorProvider;
  }

  @Override
  public NotificationHandlerViewModel get() {
    return newInstance(getSessionInfoInteractorProvider.get());
  }

  public static NotificationHandlerViewModel_Factory create(
      Provider<GetSessionInfoInteractor> getSessionInfoInteractorProvider) {
    return new NotificationHandlerViewModel_Factory(getSessionInfoInteractorProvider);
  }

  public static NotificationHandlerViewModel newInstance(
      GetSessionInfoInteractor getSessionInfoInteractor) {
    return new NotificationHandlerViewModel(getSessionInfoInteractor);
  }
}
