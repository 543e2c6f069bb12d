/*
 * Supplies a GetPendingScripelUploadsTask by calling
 * TaskModule.provideGetPendingScripelUploadsTask, which takes no arguments. The only state is the
 * module reference, set once at construction.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.worktasks.GetPendingScripelUploadsTask;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvideGetPendingScripelUploadsTaskFactory implements Provider<GetPendingScripelUploadsTask> {
  private final TaskModule module;

  public TaskModule_ProvideGetPendingScripelUploadsTaskFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public GetPendingScripelUploadsTask get() {
    // Every call goes back to the module. Whether the task is shared or newly made depends on that
    // module method, not on this class.
    return provideGetPendingScripelUploadsTask(module);
  }

  public static TaskModule_ProvideGetPendingScripelUploadsTaskFactory create(TaskModule module) {
    return new TaskModule_ProvideGetPendingScripelUploadsTaskFactory(module);
  }

  public static GetPendingScripelUploadsTask provideGetPendingScripelUploadsTask(TaskModule instance) {
    return Preconditions.checkNotNull(instance.provideGetPendingScripelUploadsTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
