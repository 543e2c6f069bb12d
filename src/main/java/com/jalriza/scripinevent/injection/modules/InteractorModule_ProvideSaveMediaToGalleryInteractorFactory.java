/*
 * Yields a SaveMediaToGalleryInteractor from an Executor and an Android Context. Both are held as
 * providers and resolved only when get runs. They are passed in that order to
 * InteractorModule.provideSaveMediaToGalleryInteractor. The static provide method, which get also
 * uses, makes sure the result is non-null.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideSaveMediaToGalleryInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  /**
   * Queried on each get, so the Context passed on is whatever the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public InteractorModule_ProvideSaveMediaToGalleryInteractorFactory(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveMediaToGalleryInteractor get() {
    return provideSaveMediaToGalleryInteractor(executorProvider.get(), contextProvider.get());
  }

  public static InteractorModule_ProvideSaveMediaToGalleryInteractorFactory create(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    return new InteractorModule_ProvideSaveMediaToGalleryInteractorFactory(
        executorProvider, contextProvider);
  }

  public static SaveMediaToGalleryInteractor provideSaveMediaToGalleryInteractor(
      Executor executor, Context context) {
    SaveMediaToGalleryInteractor interactor =
        InteractorModule.provideSaveMediaToGalleryInteractor(executor, context);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
