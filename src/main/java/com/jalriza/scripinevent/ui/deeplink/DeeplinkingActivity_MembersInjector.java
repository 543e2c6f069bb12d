/*
 * Fills the presenter field of a DeeplinkingActivity for Dagger. The injector keeps a presenter
 * provider. injectMembers asks that provider for one presenter and passes it to injectPresenter,
 * which assigns the activity's field directly.
 */
package com.jalriza.scripinevent.ui.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeeplinkingActivity_MembersInjector implements MembersInjector<DeeplinkingActivity> {
  private final Provider<DeeplinkingContract.Presenter> presenterProvider;

  public DeeplinkingActivity_MembersInjector(
      Provider<DeeplinkingContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeeplinkingActivity> create(
      Provider<DeeplinkingContract.Presenter> presenterProvider) {
    return new DeeplinkingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeeplinkingActivity instance) {
    // get is called once per injection, so whether two activities share a presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeeplinkingActivity instance,
      DeeplinkingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
