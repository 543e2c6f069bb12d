/*
 * Each test starts with the app pointed at a fresh backend holding one event, "First", and its
 * host, with any stored user and event removed. signIn builds a new view model on each call and
 * waits on its LiveData, so every call is a full login, and it returns null when the login fails.
 * SetEventByPinInteractor is checked both for what it stores in EventController and for how often
 * it logs event_joined.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.api.appOn
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.EventRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.domain.model.UserWrapper
import com.jalriza.scripinevent.ui.onboarding.signin.SignInViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import java.util.Date

/** The host's sign-in (SignInViewModel → LoginInteractor → FetchEventsOfUserInteractor) and choosing an event by PIN. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().start()
    private val first = backend.addEvent("111111", "First")
    private lateinit var api: ServiceApi
    private lateinit var repository: EventRepositoryImpl

    @Before
    fun setUp() {
        api = appOn(backend)
        // Both the stored user and the one held in memory are cleared, so no earlier sign-in
        // carries over.
        UserController.instance.removeUser()
        UserController.instance.setUser(null)
        EventController.removeEvent()
        repository = EventRepositoryImpl(api)
        backend.addUser("host@example.com", "pw", first, host = true)
    }

    @After
    fun tearDown() = backend.stop()

    private fun signIn(password: String = "pw"): UserWrapper? {
        val viewModel = SignInViewModel(LoginInteractor(api, FetchEventsOfUserInteractor(repository)))
        var answered = false
        // observeForever keeps the LiveData active with no lifecycle; any emission, including the
        // null one for a failed login, ends the wait.
        viewModel.userLiveData.observeForever { answered = true }
        viewModel.login("host@example.com", password)
        waitUntil { answered }
        return viewModel.userLiveData.value
    }

    @Test
    fun hostWithTwoEventsGetsTheListAndWithOneGoesStraightOn() {
        val one = signIn()!!
        assertNull(one.eventPreviewList)
        assertTrue(UserController.instance.user!!.isOwner)
        assertEquals(first.id, EventController.savedEvent!!.id)

        backend.addEvent("222222", "Second").apply {
            managerId = first.managerId
            // Second starts a day (86,400,000 ms) after First and shares its manager, so the host
            // now has two events and Second sorts first.
            start = Date(first.start.time + 86_400_000L)
        }
        val list = signIn()!!.eventPreviewList!!
        // Newest first; the event the host signed in to is the selected one
        assertEquals(listOf("222222" to false, "111111" to true), list.map { it.eventCode to it.selected })
        // The stored token belongs to the backend's only user, the host.
        assertEquals(backend.users.single().token, Prefs.getString("api_token", null))

        assertNull(signIn("wrong"))
    }

    @Test
    fun eventIsSetByPinOnceAndAnUnknownPinFails() {
        val analytics = FirebaseAnalytics.getInstance(context)
        val interactor = SetEventByPinInteractor(repository, analytics)
        // Taken as a baseline, so only the joins made by this test are counted.
        val joins = analytics.events.count { it.first == "event_joined" }

        val result = runBlocking { interactor(Pin("111111")) }
        assertEquals(first.id, (result as Success).data!!.id)
        assertEquals(first.id, EventController.savedEvent!!.id)
        // The stored event's own PIN is not looked up or logged again
        first.name = "Renamed"
        assertEquals("First", (runBlocking { interactor(Pin("111111")) } as Success).data!!.name)
        assertEquals(joins + 1, analytics.events.count { it.first == "event_joined" })

        // An unknown PIN gives Fail and leaves the saved event in place.
        assertTrue(runBlocking { interactor(Pin("999999")) } is Fail)
        assertEquals(first.id, EventController.savedEvent!!.id)
    }
}
