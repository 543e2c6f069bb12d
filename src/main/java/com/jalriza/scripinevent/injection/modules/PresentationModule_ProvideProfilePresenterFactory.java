/*
 * Yields a ProfileContract.Presenter. get() obtains a ProfilePresenter from presenterProvider and
 * passes it to PresentationModule.provideProfilePresenter, whose returned presenter must not be
 * null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.settings.profile.ProfileContract;
import com.jalriza.scripinevent.ui.settings.profile.ProfilePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideProfilePresenterFactory
    implements Provider<ProfileContract.Presenter> {
  private final PresentationModule module;

  private final Provider<ProfilePresenter> presenterProvider;

  public PresentationModule_ProvideProfilePresenterFactory(
      PresentationModule module, Provider<ProfilePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    // The provider is called before the module method, so any failure in building ProfilePresenter
    // surfaces first.
    return provideProfilePresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvideProfilePresenterFactory create(
      PresentationModule module, Provider<ProfilePresenter> presenterProvider) {
    // Stores the arguments as they are; no dependency is resolved until get().
    return new PresentationModule_ProvideProfilePresenterFactory(module, presenterProvider);
  }

  public static ProfileContract.Presenter provideProfilePresenter(
      PresentationModule instance, ProfilePresenter presenter) {
    ProfileContract.Presenter provided = instance.provideProfilePresenter(presenter);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
