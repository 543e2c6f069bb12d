/*
 * Supplies RemovePendingScripelInteractor objects that InteractorModule.Companion builds from an
 * Executor, which is read from its provider each time get() is called; the result is null-checked.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.interactors.RemovePendingScripelInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideRemovePendingScripelInteractorFactory implements Provider<RemovePendingScripelInteractor> {
  private final Provider<Executor> executorProvider;

  public InteractorModule_Companion_ProvideRemovePendingScripelInteractorFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  /**
   * Static factory method for wiring code; equivalent to calling the constructor.
   */
  public static InteractorModule_Companion_ProvideRemovePendingScripelInteractorFactory create(
      Provider<Executor> executorProvider) {
    return new InteractorModule_Companion_ProvideRemovePendingScripelInteractorFactory(executorProvider);
  }

  public static RemovePendingScripelInteractor provideRemovePendingScripelInteractor(
      Executor executor) {
    // Null from the module method ends in a NullPointerException rather than a null return.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideRemovePendingScripelInteractor(executor));
  }

  @Override
  public RemovePendingScripelInteractor get() {
    // No caching in this class.
    return provideRemovePendingScripelInteractor(executorProvider.get());
  }
}
