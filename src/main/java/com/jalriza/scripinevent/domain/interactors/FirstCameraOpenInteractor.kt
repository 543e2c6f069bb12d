/*
 * Tells the output whether the camera is being opened for the first time, then clears the stored
 * flag so later runs report false.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class FirstCameraOpenInteractor(
    executor: Executor,
    private val preferenceRepository: PreferenceRepository
) : BaseInteractor(executor) {

    var output: Output? = null

    override fun execute() {
        val isFirstCameraOpen = preferenceRepository.isFirstCameraOpen
        runOnUIThread {
            output?.onFirstOpenCameraLoaded(isFirstCameraOpen)
        }
        // The value was read before this line, so the output gets the old flag even though its
        // callback runs later.
        preferenceRepository.isFirstCameraOpen = false
    }

    interface Output {
        fun onFirstOpenCameraLoaded(isFirstCameraOpen: Boolean)
    }
}
