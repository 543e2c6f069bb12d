/*
 * Provider for the dk.nodes Executor, obtained from ExecutorModule on each get and null-checked.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import dk.nodes.arch.domain.executor.Executor;

import javax.inject.Provider;

public final class ExecutorModule_ProvideExecutorFactory implements Provider {
  private final ExecutorModule module;

  public ExecutorModule_ProvideExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static ExecutorModule_ProvideExecutorFactory create(ExecutorModule module) {
    return new ExecutorModule_ProvideExecutorFactory(module);
  }

  /**
   * Other factories, such as the one for AddScripelToPendingUploadsInteractor, take their Executor
   * from a provider of this type.
   */
  public static Executor provideExecutor(ExecutorModule instance) {
    Executor executor = instance.provideExecutor();
    Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
