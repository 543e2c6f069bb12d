/*
 * Turns a call to the repository's session-time update into a CompleteResult. The three input
 * fields are forwarded by name, a normal return becomes Success(Unit), and any Throwable thrown by
 * the call becomes Fail holding that error.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.jalriza.scripinevent.domain.model.Success

class UpdateSessionTimeInteractor(
    private val liveStreamRepository: LiveStreamRepository
) : Interactor<UpdateSessionTimeInteractor.Input, CompleteResult<Unit>> {

    data class Input(
        val streamId: String,
        val actionType: StreamActionType,
        val sessionId: String
    )

    override suspend fun invoke(input: Input): CompleteResult<Unit> =
        try {
            liveStreamRepository.updateSessionTime(
                sessionId = input.sessionId,
                streamId = input.streamId,
                actionType = input.actionType
            )
            /**
             * Unit carries no data, so callers learn only that the update returned without
             * throwing.
             */
            Success(Unit)
        } catch (error: Throwable) {
            Fail(error)
        }
}
