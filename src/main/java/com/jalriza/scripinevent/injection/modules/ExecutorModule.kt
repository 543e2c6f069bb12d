/*
 * Provides a singleton thread executor and a coroutine scope tied to the process lifecycle.
 */
package com.jalriza.scripinevent.injection.modules

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.jalriza.scripinevent.injection.annotations.ProcessLifetime
import dagger.Module
import dagger.Provides
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.executor.ThreadExecutor
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
class ExecutorModule {

    @Provides
    @Singleton
    fun provideExecutor(): Executor = ThreadExecutor()

    @Provides
    @ProcessLifetime
    fun provideScope(): CoroutineScope = ProcessLifecycleOwner.get().lifecycle.coroutineScope

}
