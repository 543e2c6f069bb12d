/*
 * Implements the live-stream repository by calling ServiceApi for session, token, comment,
 * password and download requests, and by keeping one StreamSession on disk through Paper. Most
 * network methods share one pattern: a non-successful HTTP response throws with the response
 * message, a successful one whose body status is Payload.STATUS_FAILED throws with the body's
 * string, and otherwise the payload data is returned. saveSession, getSavedSession and clear share
 * a single key in one Paper book, so a later save replaces the earlier session.
 * validateStreamPassword and downloadStream report failure through their return values instead of
 * throwing.
 */
package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.LiveScripel
import com.jalriza.scripinevent.data.model.NewStreamToken
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.SessionComments
import com.jalriza.scripinevent.data.model.StreamDownloadStatus
import com.jalriza.scripinevent.data.model.StreamPasswordValidation
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.domain.model.StreamActionType
import io.paperdb.Paper
import kotlinx.coroutines.flow.Flow

class LiveStreamRepositoryImpl(
    private val serviceApi: ServiceApi
): LiveStreamRepository {

    override suspend fun createSession(scripelId: Int): StreamSession {
        val streamResponse = serviceApi.createSession(scripelId)
        if (streamResponse.isSuccessful) {
            // A 2xx response can still carry STATUS_FAILED in its body. That case is raised with
            // the body's toString, so the server's payload reaches the caller's error handling.
            if (streamResponse.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(streamResponse.body().toString())
            }
            return streamResponse.body()!!.data!!.streamSession
        } else throw Exception(streamResponse.message())
    }

    override suspend fun getSessionInfo(sessionId: String): StreamSession {
        val sessionResponse = serviceApi.getSessionInfo(sessionId)
        if (sessionResponse.isSuccessful) {
            if (sessionResponse.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(sessionResponse.body().toString())
            }
            return sessionResponse.body()!!.data!!.streamSession
        } else throw Exception(sessionResponse.message())
    }

    override suspend fun updateSessionTime(
        sessionId: String,
        sessionType: String,
        streamTime: StreamActionType
    ) {
        // No data is returned. A normal return only means neither the HTTP check nor the status
        // check failed.
        val response = serviceApi.updateSessionTime(sessionId,sessionType,streamTime)
        if (response.isSuccessful) {
            if (response.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(response.body().toString())
            }
            return
        } else throw Exception(response.message())
    }

    override suspend fun updateSessionToken(
        sessionId: String,
        sessionType: String
    ): NewStreamToken {
        // Unlike the session calls, the token is the payload's data itself rather than a field
        // nested inside it.
        val newTokenResponse = serviceApi.createNewToken(sessionId,sessionType)
        if (newTokenResponse.isSuccessful) {
            if (newTokenResponse.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(newTokenResponse.body().toString())
            }
            return newTokenResponse.body()!!.data!!
        } else throw Exception(newTokenResponse.message())
    }

    override suspend fun validateStreamPassword(
        streamId: Int,
        password: String
    ): StreamPasswordValidation {
        val validationResponse = serviceApi.validateStreamPassword(streamId,password)
        // isSuccessful is not checked here. With Retrofit an error response has a null body, so an
        // error or empty body yields StreamPasswordValidation(null, null) instead of an exception.
        return if (validationResponse.body() != null) {
            validationResponse.body()!!
        }  else StreamPasswordValidation(null, null)
    }

    override suspend fun saveSession(session: StreamSession) {
        // Only one session is kept, under CURRENT_SAVED_SESSION. Any earlier entry is removed
        // before the new one is written.
        if (Paper.book(SAVE_SESSION).contains(CURRENT_SAVED_SESSION)) {
            Paper.book(SAVE_SESSION).delete(CURRENT_SAVED_SESSION)
        }
        Paper.book(SAVE_SESSION).write(CURRENT_SAVED_SESSION, session)
    }

    override suspend fun getSavedSession(): StreamSession? {
        // The contains check makes a missing entry return null rather than reading an absent key.
        return if (Paper.book(SAVE_SESSION).contains(CURRENT_SAVED_SESSION))
            Paper.book(SAVE_SESSION).read(CURRENT_SAVED_SESSION) else null
    }

    /**
     * This method is not suspend, so the Paper delete runs on whatever thread calls it.
     */
    override fun clear() {
        if (Paper.book(SAVE_SESSION).contains(CURRENT_SAVED_SESSION)) {
            Paper.book(SAVE_SESSION).delete(CURRENT_SAVED_SESSION)
        }
    }

    override fun streamSessionFLow(): Flow<StreamSession> {
        TODO()
    }

    override suspend fun getSessionComments(streamId: String): SessionComments {
        val response = serviceApi.getSessionComments(streamId)
        if (response.isSuccessful) {
            if (response.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(response.body().toString())
            }
            // Here a successful response without data also throws. getLiveScripelInfo returns null
            // in the same case instead.
            return response.body()?.data ?: throw Exception(response.body().toString())
        } else throw Exception(response.message())
    }

    override suspend fun createSessionComment(
        streamId: String,
        sessionType: Int,
        comment: String
    ) {
        val response = serviceApi.createSessionComment(streamId,sessionType,comment)
        if (response.isSuccessful) {
            if (response.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(response.body().toString())
            }
            return
        } else throw Exception(response.message())
    }

    override suspend fun getLiveScripelInfo(scripelId: String): LiveScripel? {
        val response = serviceApi.getLiveScripel(scripelId)
        if (response.isSuccessful) {
            if (response.body()?.status == Payload.STATUS_FAILED) {
                throw Exception(response.body().toString())
            }
            return response.body()?.data?.liveScripel
        } else throw Exception(response.message())
    }

    override suspend fun downloadStream(scripelId: String): StreamDownloadStatus {
        val downloadResponse = serviceApi.downloadStream(scripelId)
        // True only when the HTTP call succeeded and the body status equals STATUS_SUCCESSFUL. For
        // example, a 2xx response carrying STATUS_FAILED gives false, and no exception is raised
        // either way.
        val status = downloadResponse.isSuccessful && downloadResponse.body()?.status == Payload.STATUS_SUCCESSFUL
        return StreamDownloadStatus(status)
    }

    /**
     * These are the Paper book name and key shared by saveSession, getSavedSession and clear.
     */
    companion object {
        private const val SAVE_SESSION = "saved_session"
        private const val CURRENT_SAVED_SESSION = "current_saved_session"
    }
}
