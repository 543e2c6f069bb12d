/*
 * Supplies SaveMediaToGalleryInteractor objects that InteractorModule.Companion builds from an
 * Executor and an Android Context; both come from providers queried when get() runs, and a null
 * result is rejected.
 */
package com.jalriza.scripinevent.injection.modules;

import android.content.Context;

import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideSaveMediaToGalleryInteractorFactory implements Provider<SaveMediaToGalleryInteractor> {
  private final Provider<Executor> executorProvider;

  /**
   * Stored as a provider so the Context is resolved per call rather than held from construction
   * time.
   */
  private final Provider<Context> contextProvider;

  public InteractorModule_Companion_ProvideSaveMediaToGalleryInteractorFactory(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  public static InteractorModule_Companion_ProvideSaveMediaToGalleryInteractorFactory create(
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    return new InteractorModule_Companion_ProvideSaveMediaToGalleryInteractorFactory(executorProvider, contextProvider);
  }

  public static SaveMediaToGalleryInteractor provideSaveMediaToGalleryInteractor(Executor executor,
      Context context) {
    // Fails with NullPointerException through checkNotNullFromProvides when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideSaveMediaToGalleryInteractor(executor, context));
  }

  @Override
  public SaveMediaToGalleryInteractor get() {
    // Executor is fetched first, then the context, following Java's left-to-right argument order.
    return provideSaveMediaToGalleryInteractor(executorProvider.get(), contextProvider.get());
  }
}
