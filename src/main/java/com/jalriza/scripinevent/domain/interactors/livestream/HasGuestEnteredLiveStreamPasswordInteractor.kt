/*
 * Returns, for one event id, the boolean that the preference repository's
 * requiresLiveStreamPassword reports.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.repositories.PreferenceRepository

class HasGuestEnteredLiveStreamPasswordInteractor(private val preferenceRepository: PreferenceRepository) {

    operator fun invoke(eventId: Int): Boolean {
        return preferenceRepository.requiresLiveStreamPassword(eventId)
    }

}
