/*
 * Supplies a PostScripelInteractor built from an Executor and the ServiceApi. Both come from
 * providers stored at construction and are resolved inside get. They are passed, executor first,
 * to InteractorModule.providePostScripelInteractor. The static provide method is the single place
 * where the module call and its non-null check happen; get uses it, and it can also be called
 * directly.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.domain.interactors.PostScripelInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvidePostScripelInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  /**
   * Read only inside get, so the ServiceApi instance is chosen at lookup time.
   */
  private final Provider<ServiceApi> serviceApiProvider;

  public InteractorModule_ProvidePostScripelInteractorFactory(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    this.executorProvider = executorProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public PostScripelInteractor get() {
    return providePostScripelInteractor(executorProvider.get(), serviceApiProvider.get());
  }

  public static InteractorModule_ProvidePostScripelInteractorFactory create(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    return new InteractorModule_ProvidePostScripelInteractorFactory(
        executorProvider, serviceApiProvider);
  }

  public static PostScripelInteractor providePostScripelInteractor(
      Executor executor, ServiceApi serviceApi) {
    PostScripelInteractor interactor = InteractorModule.providePostScripelInteractor(executor, serviceApi);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
