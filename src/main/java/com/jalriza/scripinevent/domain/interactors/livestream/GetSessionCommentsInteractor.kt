/*
 * Fetches a session's comments from the repository by a string id and wraps them in a
 * CompleteResult.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.SessionComments
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class GetSessionCommentsInteractor(private val liveStreamRepository: LiveStreamRepository) :
    Interactor<String, CompleteResult<SessionComments>> {
    override suspend fun invoke(params: String): CompleteResult<SessionComments> {
        return try {
            val response = liveStreamRepository.getSessionComments(params)
            Success(response)
        } catch (ex: Throwable) {
            // There is no retry, unlike session creation, so a single repository error becomes
            // Fail at once.
            Fail(ex)
        }
    }
}
