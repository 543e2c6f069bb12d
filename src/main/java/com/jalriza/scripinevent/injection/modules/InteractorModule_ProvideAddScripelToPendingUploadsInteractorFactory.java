/*
 * Supplies an AddScripelToPendingUploadsInteractor by taking an Executor from its provider and
 * handing it to InteractorModule's matching method. The static create builds the factory from a
 * provider, and get resolves the executor when it is called. The static provide method makes the
 * module call and the null check, and get goes through it too.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory implements Provider {
  /**
   * Stored at construction and queried on each get; this class caches nothing.
   */
  private final Provider<Executor> executorProvider;

  public InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public AddScripelToPendingUploadsInteractor get() {
    return provideAddScripelToPendingUploadsInteractor(executorProvider.get());
  }

  public static InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_ProvideAddScripelToPendingUploadsInteractorFactory(executorProvider);
  }

  public static AddScripelToPendingUploadsInteractor provideAddScripelToPendingUploadsInteractor(Executor executor) {
    AddScripelToPendingUploadsInteractor interactor =
        InteractorModule.provideAddScripelToPendingUploadsInteractor(executor);
    // Throws NullPointerException if the module returned null, so null never reaches the caller.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
