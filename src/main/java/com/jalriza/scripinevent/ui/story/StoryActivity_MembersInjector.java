/*
 * Gives a StoryActivity its StoryContract.Presenter. The constructor or create captures the
 * provider, and injectMembers resolves it with get() and hands it to the static injectPresenter.
 * injectPresenter writes the activity's presenter field directly, so that field cannot be private.
 */
package com.jalriza.scripinevent.ui.story;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryActivity_MembersInjector implements MembersInjector<StoryActivity> {
  private final Provider<StoryContract.Presenter> presenterProvider;

  public StoryActivity_MembersInjector(Provider<StoryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryActivity> create(
      Provider<StoryContract.Presenter> presenterProvider) {
    return new StoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StoryActivity instance, StoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
