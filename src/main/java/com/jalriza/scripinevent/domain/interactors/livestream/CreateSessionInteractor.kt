/*
 * Creates a stream session from an integer parameter, saves the created session through the same
 * repository, and returns Success or Fail instead of throwing.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.domain.interactors.Interactor
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success

class CreateSessionInteractor(private val liveStreamRepository: LiveStreamRepository) :
    Interactor<Int, CompleteResult<StreamSession>> {
    override suspend fun invoke(params: Int): CompleteResult<StreamSession> {
        return try {
            // A failed first attempt is retried once
            val response = try {
                liveStreamRepository.createSession(params)
            } catch (ex: Throwable) {
                // If this second call also throws, the outer catch returns Fail and nothing is
                // saved.
                liveStreamRepository.createSession(params)
            }
            // A throw here still yields Fail, even though a session was already created.
            liveStreamRepository.saveSession(response)
            Success(response)
        } catch (ex: Throwable) {
            Fail(ex)
        }
    }
}
