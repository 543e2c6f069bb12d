/*
 * Looks up a stream session by a string id through the repository and returns it as Success, or
 * Fail on any thrown error.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class GetSessionInfoInteractor(private val liveStreamRepository: LiveStreamRepository) :
    Interactor<String, CompleteResult<StreamSession>> {
    override suspend fun invoke(params: String): CompleteResult<StreamSession> {
        return try {
            // Unlike a created session, the fetched session is returned without going through
            // saveSession.
            val response = liveStreamRepository.getSessionInfo(params)
            Success(response)
        } catch (ex: Throwable) {
            Fail(ex)
        }
    }
}
