/*
 * Posts a comment by a user to a live-stream session and wraps the outcome as Success or Fail.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class CreateSessionCommentInteractor(
    private val liveStreamRepository: LiveStreamRepository
): Interactor<CreateSessionCommentInteractor.Input, CompleteResult<Unit>> {

    override suspend fun invoke(input: Input): CompleteResult<Unit> {
        return try {
            // Destructuring follows Input's declaration order, so reordering Input's fields would
            // silently swap these values; note the repository takes userId before comment.
            val (sessionId, comment, userId) = input
            liveStreamRepository.createSessionComment(sessionId, userId, comment)
            Success(Unit)
        } catch (ex: Throwable) {
            // Any Throwable from the repository becomes Fail instead of propagating to the caller.
            Fail(ex)
        }
    }

    data class Input(
        val sessionId: String,
        val comment: String,
        val userId: Int
    )

}
