/*
 * Supplies the PostScripelTask binding by handing a PostScripelTaskImpl, taken from its own
 * provider, to TaskModule.providePostScripelTask. Consumers receive the interface type. The
 * concrete implementation is resolved only when get runs.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.worktasks.PostScripelTask;
import com.jalriza.scripinevent.domain.worktasks.PostScripelTaskImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvidePostScripelTaskFactory implements Provider<PostScripelTask> {
  private final TaskModule module;

  private final Provider<PostScripelTaskImpl> taskProvider;

  public TaskModule_ProvidePostScripelTaskFactory(TaskModule module,
      Provider<PostScripelTaskImpl> taskProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
  }

  @Override
  public PostScripelTask get() {
    return providePostScripelTask(module, taskProvider.get());
  }

  public static TaskModule_ProvidePostScripelTaskFactory create(TaskModule module,
      Provider<PostScripelTaskImpl> taskProvider) {
    return new TaskModule_ProvidePostScripelTaskFactory(module, taskProvider);
  }

  public static PostScripelTask providePostScripelTask(TaskModule instance,
      PostScripelTaskImpl task) {
    // The module receives the implementation instance and must return non-null. A null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePostScripelTask(task), "Cannot return null from a non-@Nullable @Provides method");
  }
}
