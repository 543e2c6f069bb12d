/*
 * Writes a boolean for one event id through the preference repository's
 * markLiveStreamPasswordEntered, so either true or false can be stored.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.repositories.PreferenceRepository

class MarkGuestEnteredLiveStreamPasswordInteractor(private val preferenceRepository: PreferenceRepository) {

    operator fun invoke(eventId: Int, value: Boolean) {
        preferenceRepository.markLiveStreamPasswordEntered(eventId, value)
    }

}
