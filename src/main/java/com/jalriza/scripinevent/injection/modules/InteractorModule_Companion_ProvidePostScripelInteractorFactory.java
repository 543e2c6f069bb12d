/*
 * Supplies PostScripelInteractor objects built by InteractorModule.Companion from an Executor and
 * a ServiceApi, both taken from providers inside get(); the module's result is rejected if null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.domain.interactors.PostScripelInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvidePostScripelInteractorFactory implements Provider<PostScripelInteractor> {
  private final Provider<Executor> executorProvider;

  /**
   * Kept as a provider so the ServiceApi need not exist when the factory is created, only when
   * get() is first called.
   */
  private final Provider<ServiceApi> serviceApiProvider;

  public InteractorModule_Companion_ProvidePostScripelInteractorFactory(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    this.executorProvider = executorProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  public static InteractorModule_Companion_ProvidePostScripelInteractorFactory create(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    return new InteractorModule_Companion_ProvidePostScripelInteractorFactory(executorProvider, serviceApiProvider);
  }

  public static PostScripelInteractor providePostScripelInteractor(Executor executor,
      ServiceApi serviceApi) {
    // Throws NullPointerException via checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.providePostScripelInteractor(executor, serviceApi));
  }

  @Override
  public PostScripelInteractor get() {
    // Arguments are evaluated left to right: executor first, then the service API.
    return providePostScripelInteractor(executorProvider.get(), serviceApiProvider.get());
  }
}
