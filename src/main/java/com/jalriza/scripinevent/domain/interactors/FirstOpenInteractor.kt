/*
 * Tells the output whether this is the first open, then clears the stored flag so every later run
 * reports false.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class FirstOpenInteractor(
    executor: Executor,
    private val preferenceRepository: PreferenceRepository
) : BaseInteractor(executor) {

    var output: Output? = null

    override fun execute() {
        val isFirstOpen = preferenceRepository.isFirstOpen
        runOnUIThread {
            output?.onFirstOpenLoaded(isFirstOpen)
        }
        // Cleared after the read, so the callback still gets the value as it was before this run.
        preferenceRepository.isFirstOpen = false
    }

    interface Output {
        fun onFirstOpenLoaded(isFirstOpen: Boolean)
    }
}
