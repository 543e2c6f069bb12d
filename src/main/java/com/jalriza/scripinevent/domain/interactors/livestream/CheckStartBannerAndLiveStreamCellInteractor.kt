/*
 * Builds the SessionInfo that drives the live-stream start banner and the top cell for the current
 * event and user. It reads the event's stream session, falling back to a lookup by pin, and then
 * the live or stored session from LiveStreamRepository. Any failure or missing event or user
 * yields a default SessionInfo.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.Interactor

import timber.log.Timber

class CheckStartBannerAndLiveStreamCellInteractor(
    private val liveStreamRepository: LiveStreamRepository,
    private val eventRepository: EventRepository

) : Interactor<Unit, SessionInfo> {

    override suspend fun invoke(input: Unit): SessionInfo {
        return try {
            val event = eventRepository.getEvent() ?: return SessionInfo ()
            val user = UserController.getInstance().user ?: return SessionInfo ()
            // If the event has no session it is fetched again by pin; a null pin throws here and
            // the catch returns a default SessionInfo.
            val sessionBasicInfo = event.streamSession ?: run {
                eventRepository.getEventByPin(event.pin!!)?.streamSession
            }
            val result = SessionInfo().apply {
                isOwner = user.isOwner()
                // With streaming on and no session the banner shows; once a session exists it is
                // hidden, and isFinished mirrors that session.
                showBanner = event.enableStreaming && sessionBasicInfo == null
                isFinished = sessionBasicInfo != null && sessionBasicInfo.isFinished
            }
            // With no session id the result keeps default showTopCell, isSessionPaused and
            // liveSession.
            val sessionId = sessionBasicInfo?.id ?: return result
            val liveScripel = liveStreamRepository.getLiveScripelInfo(sessionId)
            val liveSession = if (liveScripel != null) {
                liveScripel.session
            } else {
                liveStreamRepository.getSessionInfo(sessionId)
            }
            result.apply {
                showTopCell = event.enableStreaming
                // A session counts as paused only when no live info is returned but the stored
                // session exists and is not finished.
                isSessionPaused = liveScripel == null && liveSession != null && !liveSession.isFinished
                this.liveSession = liveSession
            }
        } catch (ex: Throwable) {
            Timber.d(ex)
            SessionInfo ()
        }
    }

}
