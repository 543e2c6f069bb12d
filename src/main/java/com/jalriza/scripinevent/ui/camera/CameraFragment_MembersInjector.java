package com.jalriza.scripinevent.ui.camera;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CameraFragment. injectMembers asks the provider for a presenter on
 * each call and stores it in the fragment's presenter field. injectPresenter does only that field
 * write, so it can be used with a presenter already in hand.
 */
public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<CameraContract.Presenter> presenterProvider;

  public CameraFragment_MembersInjector(Provider<CameraContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraFragment> create(
      Provider<CameraContract.Presenter> presenterProvider) {
    return new CameraFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CameraFragment instance, CameraContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
