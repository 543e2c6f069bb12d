/*
 * Supplies an UploadMediaToAwsTask by passing a ServiceApi from its provider to
 * TaskModule.provideUploadMediaToAwsTask. ServiceApi is the same type that RestModule's ServiceApi
 * factory in this package supplies, so this task depends on a REST-side type.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.domain.worktasks.UploadMediaToAwsTask;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvideUploadMediaToAwsTaskFactory implements Provider<UploadMediaToAwsTask> {
  private final TaskModule module;

  private final Provider<ServiceApi> serviceApiProvider;

  public TaskModule_ProvideUploadMediaToAwsTaskFactory(TaskModule module,
      Provider<ServiceApi> serviceApiProvider) {
    this.module = module;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public UploadMediaToAwsTask get() {
    // The ServiceApi provider is resolved on every call, so each task is built from the value the
    // provider gives at that moment.
    return provideUploadMediaToAwsTask(module, serviceApiProvider.get());
  }

  public static TaskModule_ProvideUploadMediaToAwsTaskFactory create(TaskModule module,
      Provider<ServiceApi> serviceApiProvider) {
    return new TaskModule_ProvideUploadMediaToAwsTaskFactory(module, serviceApiProvider);
  }

  public static UploadMediaToAwsTask provideUploadMediaToAwsTask(TaskModule instance,
      ServiceApi serviceApi) {
    return Preconditions.checkNotNull(instance.provideUploadMediaToAwsTask(serviceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
