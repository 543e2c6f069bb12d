/*
 * Supplies CommentInteractor objects by fetching a CommentInteractorImpl from a wrapped provider
 * and passing it through InteractorModule.Companion.provideCommentInteractor, rejecting a null
 * result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.CommentInteractor;
import com.jalriza.scripinevent.domain.interactors.CommentInteractorImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideCommentInteractorFactory implements Provider<CommentInteractor> {
  /**
   * Queried only in get(), so constructing the factory does not yet need an implementation.
   */
  private final Provider<CommentInteractorImpl> interactorProvider;

  public InteractorModule_Companion_ProvideCommentInteractorFactory(
      Provider<CommentInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static InteractorModule_Companion_ProvideCommentInteractorFactory create(
      Provider<CommentInteractorImpl> interactorProvider) {
    return new InteractorModule_Companion_ProvideCommentInteractorFactory(interactorProvider);
  }

  public static CommentInteractor provideCommentInteractor(CommentInteractorImpl interactor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideCommentInteractor(interactor));
  }

  @Override
  public CommentInteractor get() {
    // No caching: each call fetches from the provider again and reruns the module method.
    return provideCommentInteractor(interactorProvider.get());
  }
}
