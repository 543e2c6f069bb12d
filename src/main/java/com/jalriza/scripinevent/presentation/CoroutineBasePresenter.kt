/*
 * Gives presenters a coroutine scope tied to the view. Coroutines run on the main dispatcher under
 * a SupervisorJob, so one failing child does not cancel its siblings. All of them are cancelled
 * when the view detaches.
 */
package com.jalriza.scripinevent.presentation

import androidx.lifecycle.Lifecycle

import dk.nodes.arch.presentation.base.BasePresenterImpl

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class CoroutineBasePresenter<V> : BasePresenterImpl<V>(), CoroutineScope {
    private var job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main.immediate

    override fun onViewCreated(view: V, lifecycle: Lifecycle) {
        super.onViewCreated(view, lifecycle)
        // A cancelled job cannot start new coroutines, so each new view gets a fresh job.
        job = SupervisorJob()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        job.cancel()
    }

}
