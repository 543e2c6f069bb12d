/*
 * Supplies a StoryContract.Presenter. Each get() fetches a StoryPresenter from presenterProvider
 * and hands it to PresentationModule.provideStoryPresenter. It returns that result after
 * confirming it is not null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.story.StoryContract;
import com.jalriza.scripinevent.ui.story.StoryPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideStoryPresenterFactory
    implements Provider<StoryContract.Presenter> {
  /**
   * Module whose provideStoryPresenter method decides the returned object; fixed for the factory's
   * lifetime.
   */
  private final PresentationModule module;

  private final Provider<StoryPresenter> presenterProvider;

  public PresentationModule_ProvideStoryPresenterFactory(
      PresentationModule module, Provider<StoryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StoryContract.Presenter get() {
    // Nothing is cached; repeated calls repeat the whole lookup.
    return provideStoryPresenter(module, presenterProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static PresentationModule_ProvideStoryPresenterFactory create(
      PresentationModule module, Provider<StoryPresenter> presenterProvider) {
    return new PresentationModule_ProvideStoryPresenterFactory(module, presenterProvider);
  }

  public static StoryContract.Presenter provideStoryPresenter(
      PresentationModule instance, StoryPresenter presenter) {
    StoryContract.Presenter provided = instance.provideStoryPresenter(presenter);
    // A null from the module raises NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
