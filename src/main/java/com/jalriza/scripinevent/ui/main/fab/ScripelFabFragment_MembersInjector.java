/*
 * Fills the presenter field of a ScripelFabFragment for Dagger. The injector stores a presenter
 * provider. injectMembers asks it for one presenter and hands that to injectPresenter, which
 * assigns the fragment's field directly.
 */
package com.jalriza.scripinevent.ui.main.fab;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScripelFabFragment_MembersInjector implements MembersInjector<ScripelFabFragment> {
  private final Provider<ScripelFabContract.Presenter> presenterProvider;

  public ScripelFabFragment_MembersInjector(
      Provider<ScripelFabContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScripelFabFragment> create(
      Provider<ScripelFabContract.Presenter> presenterProvider) {
    return new ScripelFabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScripelFabFragment instance) {
    // get runs once per injection, so whether fragments share a presenter follows from the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScripelFabFragment instance,
      ScripelFabContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
