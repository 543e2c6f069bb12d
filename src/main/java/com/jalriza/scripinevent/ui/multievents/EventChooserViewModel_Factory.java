/*
 * Builds EventChooserViewModel instances that depend on a SetEventByPinInteractor. get resolves
 * the interactor through the held Provider at call time, so each call asks the provider again and
 * constructs a new view model. create wraps a provider in this factory, and newInstance builds a
 * view model directly from an interactor without any provider.
 */
package com.jalriza.scripinevent.ui.multievents;

import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor;

import javax.inject.Provider;

public final class EventChooserViewModel_Factory implements Provider<EventChooserViewModel> {
  private final Provider<SetEventByPinInteractor> setEventByPinInteractorProvider;

  public EventChooserViewModel_Factory(
      Provider<SetEventByPinInteractor> setEventByPinInteractorProvider) {
    this.setEventByPinInteractorProvider = setEventByPinInteractorProvider;
  }

  @Override
  public EventChooserViewModel get() {
    return newInstance(setEventByPinInteractorProvider.get());
  }

  public static EventChooserViewModel_Factory create(
      Provider<SetEventByPinInteractor> setEventByPinInteractorProvider) {
    return new EventChooserViewModel_Factory(setEventByPinInteractorProvider);
  }

  public static EventChooserViewModel newInstance(
      SetEventByPinInteractor setEventByPinInteractor) {
    return new EventChooserViewModel(setEventByPinInteractor);
  }
}
