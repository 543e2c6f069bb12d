/*
 * The live-stream contract: create or fetch a StreamSession, keep one saved, and for a session id
 * handle its comments, viewer tokens, timing, live post and recording download. streamSessionFLow
 * offers sessions as a Flow while the lookups and updates suspend, so callers collect the one and
 * launch the others from a coroutine.
 */
package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.model.LiveScripel
import com.jalriza.scripinevent.data.model.NewStreamToken
import com.jalriza.scripinevent.data.model.SessionComments
import com.jalriza.scripinevent.data.model.StreamDownloadStatus
import com.jalriza.scripinevent.data.model.StreamPasswordValidation
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.domain.model.StreamActionType
import kotlinx.coroutines.flow.Flow

/**
 * Every suspend member must be called from a coroutine.
 */
interface LiveStreamRepository {
    /**
     * Returns a Flow rather than suspending, so obtaining it needs no coroutine.
     */
    fun streamSessionFLow(): Flow<StreamSession>

    /**
     * Synchronous and not suspending; callable from any thread context.
     */
    fun clear()

    suspend fun getSessionInfo(sessionId: String): StreamSession

    suspend fun createSession(eventId: Int): StreamSession

    suspend fun getSessionComments(sessionId: String): SessionComments

    /**
     * Returns Unit, so a caller learns only that the call finished or threw.
     */
    suspend fun createSessionComment(sessionId: String, userId: Int, comment: String)

    suspend fun saveSession(session: StreamSession)

    /**
     * Null is allowed, so callers must handle a missing saved session.
     */
    suspend fun getSavedSession(): StreamSession?

    suspend fun updateSessionToken(sessionId: String, userId: String): NewStreamToken

    /**
     * The only remote lookup declared nullable.
     */
    suspend fun getLiveScripelInfo(sessionId: String): LiveScripel?

    suspend fun updateSessionTime(sessionId: String, streamId: String, actionType: StreamActionType)

    suspend fun downloadStream(sessionId: String): StreamDownloadStatus

    /**
     * Takes the raw password string and an eventId; the outcome comes back as
     * StreamPasswordValidation.
     */
    suspend fun validateStreamPassword(eventId: Int, password: String): StreamPasswordValidation
}
