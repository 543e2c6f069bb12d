/*
 * Gives a ScripelsFragment its presenter. create wraps a presenter provider, and injectMembers
 * takes one presenter from it and writes it straight into the fragment through injectPresenter.
 */
package com.jalriza.scripinevent.ui.main.scripels;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScripelsFragment_MembersInjector implements MembersInjector<ScripelsFragment> {
  private final Provider<ScripelsContract.Presenter> presenterProvider;

  public ScripelsFragment_MembersInjector(Provider<ScripelsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScripelsFragment> create(
      Provider<ScripelsContract.Presenter> presenterProvider) {
    return new ScripelsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScripelsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScripelsFragment instance,
      ScripelsContract.Presenter presenter) {
    // This is a plain field write from another class, so ScripelsFragment.presenter must be at
    // least package-private.
    instance.presenter = presenter;
  }
}
