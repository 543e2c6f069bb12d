/*
 * Exposes CommentInteractor by taking a CommentInteractorImpl from its provider and passing it
 * through InteractorModule.provideCommentInteractor, so callers see only the interface type.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.CommentInteractor;
import com.jalriza.scripinevent.domain.interactors.CommentInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideCommentInteractorFactory implements Provider {
  private final Provider<CommentInteractorImpl> interactorProvider;

  public InteractorModule_ProvideCommentInteractorFactory(
      Provider<CommentInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CommentInteractor get() {
    // Each get repeats the lookup and the module call; whether the same object comes back depends
    // on the provider and the module.
    return provideCommentInteractor(interactorProvider.get());
  }

  public static InteractorModule_ProvideCommentInteractorFactory create(
      Provider<CommentInteractorImpl> interactorProvider) {
    return new InteractorModule_ProvideCommentInteractorFactory(interactorProvider);
  }

  public static CommentInteractor provideCommentInteractor(CommentInteractorImpl interactor) {
    CommentInteractor provided = InteractorModule.provideCommentInteractor(interactor);
    // Rejects a null return with a NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
