/*
 * Shared set-up for the Robolectric tests: appOn redoes App.onCreate's Prefs and Paper set-up,
 * resets state the process keeps between tests, then builds a ServiceApi for a started backend.
 * GuestSignedIn builds on it so each test starts with one event and a guest stored as signed in,
 * and stops the backend afterwards. startedLifecycle gives presenters a lifecycle that is already
 * resumed.
 */
package com.jalriza.scripinevent.data.api

import android.app.Application
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import dk.nodes.arch.domain.executor.ThreadExecutor
import io.paperdb.Paper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import timber.log.Timber

/** Points the app at backend, does what App.onCreate does for Prefs and Paper, and gives the app's ServiceApi. */
internal fun appOn(backend: BackendStandIn): ServiceApi {
    val context = RuntimeEnvironment.getApplication()
    // Set before ServiceApi.newInstance below, so the api it builds uses this backend's base URL.
    System.setProperty("scripinevent.api.url", backend.baseUrl)
    Prefs.Builder().setContext(context).setMode(0).setPrefsName(context.packageName).setUseDefaultSharedPreference(true).build()
    Paper.init(context)
    // Each test's App.onCreate plants a log tree in Timber's one forest: keep this test's alone, or every log
    // line is written once per test run before
    Timber.forest().dropLast(1).forEach(Timber::uproot)
    // FileProvider keeps the roots it first found for an authority, but each test has its own data dir
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return ServiceApi.newInstance(context)
}

/** A started screen's lifecycle, for presenters that act on their view once it is started. */
internal fun startedLifecycle(): Lifecycle = object : LifecycleOwner {
    // RESUMED is set straight on the registry, so observers a presenter adds later are brought up
    // to that state at once.
    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
}.lifecycle

/** Tests on a fresh backend with one event, its guest ann@example.com signed in as the app keeps her. */
abstract class GuestSignedIn {
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected val backend = BackendStandIn().start()
    protected val event = backend.addEvent("123456")
    protected val executor = ThreadExecutor()
    protected lateinit var api: ServiceApi

    @Before
    fun signInGuest() {
        api = appOn(backend)
        backend.addUser("ann@example.com", "pw", event)
        // The event is stored before logging in, as the app joins by PIN first; data!! fails the
        // set-up if the PIN is unknown.
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
        UserController.instance.saveUser(api.logIn("ann@example.com", "pw").await().data!!, false)
    }

    @After
    fun stopBackend() = backend.stop()
}
