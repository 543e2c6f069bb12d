/*
 * Provider for a Kotlin CoroutineScope from ExecutorModule, delegated through the static
 * provideScope on every get.
 */
package com.jalriza.scripinevent.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ExecutorModule_ProvideScopeFactory implements Provider {
  private final ExecutorModule module;

  public ExecutorModule_ProvideScopeFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideScope(module);
  }

  public static ExecutorModule_ProvideScopeFactory create(ExecutorModule module) {
    return new ExecutorModule_ProvideScopeFactory(module);
  }

  public static CoroutineScope provideScope(ExecutorModule instance) {
    CoroutineScope scope = instance.provideScope();
    // A null scope from the module throws here instead of reaching code that uses the scope.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}
