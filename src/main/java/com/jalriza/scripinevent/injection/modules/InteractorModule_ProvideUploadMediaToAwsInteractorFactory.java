/*
 * Builds an UploadMediaToAwsInteractor from an Executor and the ServiceApi, both held as providers
 * and resolved only inside get. The values go, executor first, to
 * InteractorModule.provideUploadMediaToAwsInteractor. The static provide method, shared by get and
 * any direct caller, checks that a non-null interactor comes back.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.domain.interactors.UploadMediaToAwsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_ProvideUploadMediaToAwsInteractorFactory implements Provider {
  private final Provider<Executor> executorProvider;

  /**
   * Like the executor provider, stored unresolved until get runs.
   */
  private final Provider<ServiceApi> serviceApiProvider;

  public InteractorModule_ProvideUploadMediaToAwsInteractorFactory(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    this.executorProvider = executorProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public UploadMediaToAwsInteractor get() {
    // Both lookups repeat on every call; this factory keeps no instance.
    return provideUploadMediaToAwsInteractor(executorProvider.get(), serviceApiProvider.get());
  }

  public static InteractorModule_ProvideUploadMediaToAwsInteractorFactory create(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    return new InteractorModule_ProvideUploadMediaToAwsInteractorFactory(
        executorProvider, serviceApiProvider);
  }

  public static UploadMediaToAwsInteractor provideUploadMediaToAwsInteractor(
      Executor executor, ServiceApi serviceApi) {
    UploadMediaToAwsInteractor interactor =
        InteractorModule.provideUploadMediaToAwsInteractor(executor, serviceApi);
    // Throws NullPointerException on a null module result.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
