/*
 * Supplies a CameraContract.Presenter. get() takes a CameraPresenter from the injected provider
 * and passes it to PresentationModule.provideCameraPresenter. It returns that method's result once
 * it has been checked for null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.camera.CameraContract;
import com.jalriza.scripinevent.ui.camera.CameraPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideCameraPresenterFactory
    implements Provider<CameraContract.Presenter> {
  private final PresentationModule module;

  private final Provider<CameraPresenter> presenterProvider;

  public PresentationModule_ProvideCameraPresenterFactory(
      PresentationModule module, Provider<CameraPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CameraContract.Presenter get() {
    // Nothing is cached, so every call fetches a presenter again and reruns the module method.
    return provideCameraPresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvideCameraPresenterFactory create(
      PresentationModule module, Provider<CameraPresenter> presenterProvider) {
    return new PresentationModule_ProvideCameraPresenterFactory(module, presenterProvider);
  }

  public static CameraContract.Presenter provideCameraPresenter(
      PresentationModule instance, CameraPresenter presenter) {
    CameraContract.Presenter provided = instance.provideCameraPresenter(presenter);
    // Throws NullPointerException when the module method returns null, so no null presenter is
    // returned.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
