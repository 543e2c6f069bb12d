/*
 * Saves the tutorial-enabled flag when input is set, then reports the flag through runOnUIThread.
 * Without input it acts as a plain read, reporting the current preference unchanged.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class EnableTutorialInteractor(
    executor: Executor,
    private val preferenceRepository: PreferenceRepository
) : BaseInteractor(executor) {

    var input: Input? = null
    var output: Output? = null


    override fun execute() {
        input?.let {
            preferenceRepository.tutorialEnable = it.enable
        }

        // The value is read back from the repository rather than taken from input, so the reported
        // flag matches what is stored.
        runOnUIThread {
            output?.onTutorialEnableLoaded(preferenceRepository.tutorialEnable)
        }
    }

    data class Input(
        val enable: Boolean
    )

    interface Output {
        fun onTutorialEnableLoaded(enabled: Boolean)
    }
}
