/*
 * Unlike the other two interactor factories in this package, this one takes no implementation from
 * a provider. It hands an Executor to
 * InteractorModule.Companion.provideAddScripelToPendingUploadsInteractor, which builds the
 * interactor. Each get fetches the Executor first, then calls the companion, then null-checks the
 * result.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideAddScripelToPendingUploadsInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  public InteractorModule_Companion_ProvideAddScripelToPendingUploadsInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public AddScripelToPendingUploadsInteractor get() {
    return provideAddScripelToPendingUploadsInteractor(executorProvider.get());
  }

  public static InteractorModule_Companion_ProvideAddScripelToPendingUploadsInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_Companion_ProvideAddScripelToPendingUploadsInteractorFactory(executorProvider);
  }

  public static AddScripelToPendingUploadsInteractor provideAddScripelToPendingUploadsInteractor(Executor executor) {
    AddScripelToPendingUploadsInteractor interactor = InteractorModule.Companion.provideAddScripelToPendingUploadsInteractor(executor);
    // Throws if the companion returns null, so get never yields null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
