/*
 * Checks a stream password for an event through the repository and returns the repository's
 * StreamPasswordValidation directly, so exceptions from that call reach the caller.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.StreamPasswordValidation
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor

class ValidateStreamPasswordInteractor(
    private val liveStreamRepository: LiveStreamRepository
) : Interactor<ValidateStreamPasswordInteractor.Input, StreamPasswordValidation> {

    data class Input(
        val eventId: Int?,
        val password: String
    )

    override suspend fun invoke(input: Input): StreamPasswordValidation {
        /**
         * A null eventId skips the repository call entirely and yields a validation whose two
         * fields are both null.
         */
        val eventId = input.eventId ?: return StreamPasswordValidation(null, null)
        return liveStreamRepository.validateStreamPassword(
            eventId = eventId,
            password = input.password
        )
    }
}
