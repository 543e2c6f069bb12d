/*
 * Supplies the media upload interactor that InteractorModule.Companion builds from an Executor and
 * a ServiceApi; both are fetched from their providers when get() runs, and the result is checked
 * for null.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.domain.interactors.UploadMediaToAwsInteractor;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class InteractorModule_Companion_ProvideUploadMediaToAwsInteractorFactory implements Provider<UploadMediaToAwsInteractor> {
  private final Provider<Executor> executorProvider;

  /**
   * Resolved lazily, so the ServiceApi need not be available until an interactor is first
   * requested.
   */
  private final Provider<ServiceApi> serviceApiProvider;

  public InteractorModule_Companion_ProvideUploadMediaToAwsInteractorFactory(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    this.executorProvider = executorProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  public static InteractorModule_Companion_ProvideUploadMediaToAwsInteractorFactory create(
      Provider<Executor> executorProvider, Provider<ServiceApi> serviceApiProvider) {
    return new InteractorModule_Companion_ProvideUploadMediaToAwsInteractorFactory(executorProvider, serviceApiProvider);
  }

  public static UploadMediaToAwsInteractor provideUploadMediaToAwsInteractor(Executor executor,
      ServiceApi serviceApi) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InteractorModule.Companion.provideUploadMediaToAwsInteractor(executor, serviceApi));
  }

  @Override
  public UploadMediaToAwsInteractor get() {
    // Executor comes first, then the service API, by Java's left-to-right argument order; no
    // caching.
    return provideUploadMediaToAwsInteractor(executorProvider.get(), serviceApiProvider.get());
  }
}
