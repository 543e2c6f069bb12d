package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository

/**
 * Interactor used to determine if the first time live stream dialog has been shown.
 * Invoking it also marks the dialog as shown.
 */
class CheckFirstTimeLiveStreamDialogShownInteractor(
    private val preferenceRepository: PreferenceRepository
) : Interactor<Unit, Boolean> {

    /**
     * Check if dialog has been shown and mark the dialog as shown.
     *
     * @return If the dialog has been shown before.
     */
    override suspend fun invoke(params: Unit): Boolean {
        // The read happens before the write, so this call returns the prior stored value and every
        // later call returns true.
        return preferenceRepository.getFirstTimeLiveStreamDialogShown()
            .also {
                preferenceRepository.setFirstTimeLiveStreamDialogShown(true)
            }
    }
}
