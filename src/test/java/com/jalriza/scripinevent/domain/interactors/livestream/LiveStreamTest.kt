/*
 * Exercises the live-stream interactors and the guest onboarding view model against a backend
 * event with streaming on and stream password 1234, with a host and a guest in it. setUp joins the
 * event by PIN and stores it; each test then signs in as host or guest, stored as owner when the
 * login answer says so. The duration test needs no server and checks the hh:mm:ss texts that
 * decide when a stream stops.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.api.appOn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.ExpireTime
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.EventRepositoryImpl
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingViewModel
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamPasswordStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {

    private val backend = BackendStandIn().start()
    /**
     * Set on the event before any test reads it through the API.
     */
    private val event = backend.addEvent("123456").apply {
        enableStreaming = true
        streamPassword = "1234"
    }
    private lateinit var api: ServiceApi
    private lateinit var streams: LiveStreamRepositoryImpl

    @Before
    fun setUp() {
        api = appOn(backend)
        streams = LiveStreamRepositoryImpl(api)
        backend.addUser("host@example.com", "pw", event, host = true)
        backend.addUser("guest@example.com", "pw", event)
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
    }

    @After
    fun tearDown() = backend.stop()

    private fun signIn(email: String) {
        val user = api.logIn(email, "pw").await().data!!
        // The second argument is the owner flag, taken from the login answer, so the host is
        // stored as host.
        UserController.instance.saveUser(user, user.isOwner)
    }

    @Test
    fun guestEntersTheStreamPasswordAndSeesAFullStream() {
        signIn("host@example.com")
        val session = runBlocking { streams.createSession(event.id) }
        // With room for one guest, the single connection added by updateSessionToken fills the
        // stream.
        event.streamGuests = 1
        runBlocking { streams.updateSessionToken(session.id, "7") }

        signIn("guest@example.com")
        val preferences = PreferenceRepositoryImpl(RuntimeEnvironment.getApplication())
        val hasToEnterPassword = HasGuestEnteredLiveStreamPasswordInteractor(preferences)
        val viewModel = StreamGuestOnboardingViewModel(
            ValidateStreamPasswordInteractor(streams), MarkGuestEnteredLiveStreamPasswordInteractor(preferences), GetSessionInfoInteractor(streams))
        // observeForever keeps viewState active, so the updates from validatePassword land in its
        // value.
        viewModel.viewState.observeForever {}
        fun validate(password: String): StreamPasswordStatus? {
            viewModel.validatePassword(password)
            waitUntil { viewModel.viewState.value!!.passwordValidationStatus != null }
            // The status is read and then reset to null, so the next validate waits for a fresh
            // answer instead of finding the last one.
            return viewModel.viewState.value!!.passwordValidationStatus.also { viewModel.viewState.value = viewModel.viewState.value!!.copy(passwordValidationStatus = null) }
        }

        assertEquals(StreamPasswordStatus.NOT_VALID, validate("0000"))
        // The interactor answers true before a valid password and false after one, so its answer
        // means the guest still has to enter it.
        assertTrue(hasToEnterPassword(event.id))
        assertEquals(StreamPasswordStatus.VALID, validate("1234"))
        assertFalse(hasToEnterPassword(event.id))

        viewModel.isStreamMaxCapacity.observeForever {}
        // Once sessionId is set, isStreamMaxCapacity turns true, since one connection fills the
        // single guest place.
        viewModel.sessionId = session.id
        waitUntil { viewModel.isStreamMaxCapacity.value == true }
    }

    @Test
    fun streamingTimeReachesItsLimitAtTheDuration() {
        val interactor = CalculateStreamingTimeInteractor()
        // streamDuration is in minutes and durationInSeconds in seconds: 2 gives 00:02:00, and 119
        // seconds give 00:01:59.
        val session = StreamSession(event.id, true, ExpireTime(), "s", streamDuration = 2)
        fun at(seconds: Int) = runBlocking { interactor(session.copy(durationInSeconds = seconds)) }

        // StreamViewModel stops the stream once the time text reaches the duration text
        assertEquals(StreamingInfo("00:01:59", "00:02:00", false), at(119))
        assertTrue(at(119).streamingTime < at(119).streamDuration)
        // The texts compare as strings; zero-padded hh:mm:ss sort like the times, so at 120
        // seconds 00:02:00 >= 00:02:00.
        assertTrue(at(120).streamingTime >= at(120).streamDuration)
        // 25 h 1 min 1 s gives 01:01:01, so the elapsed hours wrap at 24, while the duration in
        // the next line shows 25:00:00.
        assertEquals("01:01:01", at(25 * 3600 + 61).streamingTime)
        assertEquals("25:00:00", runBlocking { interactor(session.copy(streamDuration = 25 * 60)) }.streamDuration)
    }

    @Test
    fun bannerBeforeTheStreamThenCellWhileLiveOrPaused() {
        signIn("host@example.com")
        val events = EventRepositoryImpl(api)
        val check = CheckStartBannerAndLiveStreamCellInteractor(streams, events)
        // The event is fetched again by PIN and stored before every check, so each check runs on a
        // freshly fetched event.
        fun info() = runBlocking {
            events.setEvent(events.getEventByPin(event.pin)!!)
            check(Unit)
        }

        // Before any session, the host sees the start banner and nothing else.
        assertEquals(SessionInfo(showBanner = true, isOwner = true), info())

        val session = runBlocking { streams.createSession(event.id) }
        runBlocking { streams.updateSessionTime(session.id, "stream-1", StreamActionType.Start) }
        info().run {
            assertEquals(listOf(false, true, false), listOf(showBanner, showTopCell, isSessionPaused))
            assertTrue(liveSession!!.isLive)
        }
        // Pause keeps the cell and sets isSessionPaused; Stop finishes the session and clears the
        // pause.
        runBlocking { streams.updateSessionTime(session.id, "stream-1", StreamActionType.Pause) }
        assertTrue(info().isSessionPaused)
        runBlocking { streams.updateSessionTime(session.id, "stream-1", StreamActionType.Stop) }
        info().run { assertEquals(listOf(true, false), listOf(isFinished, isSessionPaused)) }
    }
}
