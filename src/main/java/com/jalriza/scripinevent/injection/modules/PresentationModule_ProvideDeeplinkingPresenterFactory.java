/*
 * Produces a DeeplinkingContract.Presenter for injection. The stored PresentationModule turns a
 * DeeplinkingPresenter, fetched from presenterProvider on each get(), into the contract type, and
 * a null result is rejected.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.deeplink.DeeplinkingContract;
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideDeeplinkingPresenterFactory
    implements Provider<DeeplinkingContract.Presenter> {
  private final PresentationModule module;

  /**
   * Source of the concrete presenter; it is read only inside get(), not when the factory is built.
   */
  private final Provider<DeeplinkingPresenter> presenterProvider;

  public PresentationModule_ProvideDeeplinkingPresenterFactory(
      PresentationModule module, Provider<DeeplinkingPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DeeplinkingContract.Presenter get() {
    return provideDeeplinkingPresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvideDeeplinkingPresenterFactory create(
      PresentationModule module, Provider<DeeplinkingPresenter> presenterProvider) {
    return new PresentationModule_ProvideDeeplinkingPresenterFactory(module, presenterProvider);
  }

  public static DeeplinkingContract.Presenter provideDeeplinkingPresenter(
      PresentationModule instance, DeeplinkingPresenter presenter) {
    DeeplinkingContract.Presenter provided = instance.provideDeeplinkingPresenter(presenter);
    // A null from the module method raises NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
