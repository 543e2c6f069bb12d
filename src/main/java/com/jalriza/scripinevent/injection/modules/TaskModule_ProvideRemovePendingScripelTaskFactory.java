/*
 * Supplies a RemovePendingScripelTask through TaskModule.provideRemovePendingScripelTask, a module
 * method with no dependencies, so only the module reference is kept.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.worktasks.RemovePendingScripelTask;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvideRemovePendingScripelTaskFactory implements Provider<RemovePendingScripelTask> {
  private final TaskModule module;

  public TaskModule_ProvideRemovePendingScripelTaskFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public RemovePendingScripelTask get() {
    // Routes through the static helper, so direct callers of provideRemovePendingScripelTask and
    // injected callers get the same null check.
    return provideRemovePendingScripelTask(module);
  }

  public static TaskModule_ProvideRemovePendingScripelTaskFactory create(TaskModule module) {
    return new TaskModule_ProvideRemovePendingScripelTaskFactory(module);
  }

  public static RemovePendingScripelTask provideRemovePendingScripelTask(TaskModule instance) {
    // A null task throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemovePendingScripelTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
