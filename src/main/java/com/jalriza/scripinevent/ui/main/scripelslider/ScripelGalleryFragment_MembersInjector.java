/*
 * Gives a ScripelGalleryFragment its presenter. injectMembers asks the stored provider for a
 * presenter and assigns it through injectPresenter, which can also be called directly with a
 * presenter already in hand. Calling injectMembers again overwrites the field with whatever the
 * provider returns then.
 */
package com.jalriza.scripinevent.ui.main.scripelslider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScripelGalleryFragment_MembersInjector implements MembersInjector<ScripelGalleryFragment> {
  private final Provider<ScripelGalleryContract.Presenter> presenterProvider;

  public ScripelGalleryFragment_MembersInjector(
      Provider<ScripelGalleryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScripelGalleryFragment> create(
      Provider<ScripelGalleryContract.Presenter> presenterProvider) {
    return new ScripelGalleryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScripelGalleryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScripelGalleryFragment instance,
      ScripelGalleryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
