/*
 * Supplies a SetScripelUploadStatusSuccessfulTask by calling the no-argument
 * TaskModule.provideSetScripelUploadStatusSuccessfulTask. The factory holds no dependency
 * providers.
 */
package com.jalriza.scripinevent.injection.modules;

import com.jalriza.scripinevent.domain.worktasks.SetScripelUploadStatusSuccessfulTask;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory implements Provider<SetScripelUploadStatusSuccessfulTask> {
  private final TaskModule module;

  public TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public SetScripelUploadStatusSuccessfulTask get() {
    return provideSetScripelUploadStatusSuccessfulTask(module);
  }

  public static TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory create(
      TaskModule module) {
    // create only wraps the constructor, so either one yields a factory holding the same module.
    return new TaskModule_ProvideSetScripelUploadStatusSuccessfulTaskFactory(module);
  }

  public static SetScripelUploadStatusSuccessfulTask provideSetScripelUploadStatusSuccessfulTask(
      TaskModule instance) {
    // The module's result is checked before it is returned. A null therefore surfaces here as a
    // NullPointerException with this message, not later at a use site.
    return Preconditions.checkNotNull(instance.provideSetScripelUploadStatusSuccessfulTask(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
