/*
 * Asks the repository for a new token for a session and user, and wraps the outcome in a
 * CompleteResult so callers branch on Success or Fail instead of catching exceptions.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.NewStreamToken
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class UpdateSessionTokenInteractor(
    private val liveStreamRepository: LiveStreamRepository
) : Interactor<UpdateSessionTokenInteractor.Input, CompleteResult<NewStreamToken>> {

    data class Input(
        val sessionId: String,
        val userId: String
    )

    override suspend fun invoke(input: Input): CompleteResult<NewStreamToken> =
        try {
            val result = liveStreamRepository.updateSessionToken(
                sessionId = input.sessionId,
                userId = input.userId
            )
            /**
             * The NewStreamToken is passed through unchanged, and a Throwable of any type from the
             * repository call ends up in Fail.
             */
            Success(result)
        } catch (error: Throwable) {
            Fail(error)
        }
}
