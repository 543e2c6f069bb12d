package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import kotlin.Unit

/**
 * Mark tutor as showed Interactor
 *
 * @property preferenceRepository PreferenceRepository instance
 */
class MarkStreamingTutorialShowedInteractor(private val preferenceRepository: PreferenceRepository) :
    Interactor<MarkStreamingTutorialShowedInteractor.Input, Unit> {

    /**
     * Execute method which run in background coroutine
     */
    override suspend fun invoke(callParams: Input) {
        // The stored flag is the inverse of isShowed: once shown, the tutorial is disabled. Owner
        // and guest flags are kept separately.
        if (callParams.isOwner) preferenceRepository.setOwnerLiveStreamingTutorialEnable(!callParams.isShowed)
        else preferenceRepository.setGuestLiveStreamingTutorialEnable(!callParams.isShowed)
    }

    data class Input(val isOwner: Boolean, val isShowed: Boolean)
}
