/*
 * Turns a CommentPresenter into the CommentContract.Presenter that callers ask for. It routes the
 * presenter through PresentationModule.provideCommentPresenter and null-checks the result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.ui.main.comment.CommentContract;
import com.jalriza.scripinevent.ui.main.comment.CommentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentationModule_ProvideCommentPresenterFactory
    implements Provider<CommentContract.Presenter> {
  private final PresentationModule module;

  private final Provider<CommentPresenter> presenterProvider;

  public PresentationModule_ProvideCommentPresenterFactory(
      PresentationModule module, Provider<CommentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentContract.Presenter get() {
    // The module call runs on every get(); whether the presenter instance repeats depends only on
    // presenterProvider.
    return provideCommentPresenter(module, presenterProvider.get());
  }

  public static PresentationModule_ProvideCommentPresenterFactory create(
      PresentationModule module, Provider<CommentPresenter> presenterProvider) {
    return new PresentationModule_ProvideCommentPresenterFactory(module, presenterProvider);
  }

  /**
   * Static, so the same module call can be made without building a factory; the module instance
   * must be non-null or the call fails with NullPointerException.
   */
  public static CommentContract.Presenter provideCommentPresenter(
      PresentationModule instance, CommentPresenter presenter) {
    CommentContract.Presenter provided = instance.provideCommentPresenter(presenter);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
