/*
 * Returns the owner's live-streaming tutorial preference flag when the input is true, and the
 * guest's flag otherwise.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository

class CheckLiveStreamTutorialInteractor(
    private val preferenceRepository: PreferenceRepository
) : Interactor<Boolean, Boolean> {
    override suspend operator fun invoke(data: Boolean): Boolean {
        return if (data) {
            preferenceRepository.ownerLiveStreamingTutorialEnable
        } else {
            preferenceRepository.guestLiveStreamingTutorialEnable
        }
    }

}
