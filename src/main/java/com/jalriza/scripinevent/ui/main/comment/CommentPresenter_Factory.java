/*
 * Builds CommentPresenter objects for Dagger. get obtains a CommentInteractor from the stored
 * provider and passes it to newInstance, which calls the constructor, so each call returns a new
 * presenter.
 */
package com.jalriza.scripinevent.ui.main.comment;

import com.jalriza.scripinevent.domain.interactors.CommentInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentPresenter_Factory implements Provider<CommentPresenter> {
  private final Provider<CommentInteractor> commentInteractorProvider;

  public CommentPresenter_Factory(
      Provider<CommentInteractor> commentInteractorProvider) {
    this.commentInteractorProvider = commentInteractorProvider;
  }

  @Override
  public CommentPresenter get() {
    // A new interactor request is made on every call, and whether instances are shared is decided
    // by that provider's scoping.
    return newInstance(commentInteractorProvider.get());
  }

  public static CommentPresenter_Factory create(
      Provider<CommentInteractor> commentInteractorProvider) {
    return new CommentPresenter_Factory(commentInteractorProvider);
  }

  public static CommentPresenter newInstance(CommentInteractor commentInteractor) {
    return new CommentPresenter(commentInteractor);
  }
}
