/*
 * Runs the onboarding and sign-in screens against a backend started in this process. The backend
 * holds one event with PIN 123456, and its base URL reaches the app through a system property.
 * Tests click and type through WelcomeActivity, DeeplinkingActivity and MainActivity. They check
 * the texts shown, the activity started next, and what UserController and EventController keep.
 * Replies arrive asynchronously, so helpers gather every visible text in a window and wait on
 * texts or on the next started activity.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.appOn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingActivity
import com.jalriza.scripinevent.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import java.util.Date

/** The jobs that start at the launcher (or a link) and end in an event: join, sign in, recover, choose. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own backend, and tearDown
     * stops it.
     */
    private val backend = BackendStandIn().start()
    private val event = backend.addEvent("123456", "Ann & Bo")

    @Before
    fun setUp() {
        // Points the app's API at this test's backend before any screen is built.
        System.setProperty("scripinevent.api.url", backend.baseUrl)
        // The stored user, the user held in memory and the saved event are all cleared, so each
        // test starts signed out and with no event.
        UserController.instance.removeUser()
        UserController.instance.setUser(null)
        EventController.removeEvent()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * With no link this is a launcher start; with a link it is a VIEW intent carrying the link as
     * its data.
     */
    private fun launch(link: String? = null): Activity = Robolectric.buildActivity(WelcomeActivity::class.java,
        if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).setup().get()

    /**
     * Custom-scheme links go to DeeplinkingActivity instead of the welcome screen.
     */
    private fun openLink(link: String): Activity =
        Robolectric.buildActivity(DeeplinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    /** The guest's sign-in form of the event, reached by its link. */
    private fun eventForm(): Activity = launch("https://eventapp.example/events/code/123456").also { it.awaitText("Ann & Bo") }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Every click drains the main looper, so the work it posts runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the PIN on the app's keypad; the sixth digit sends it. */
    private fun Activity.typePin(pin: String) = pin.forEach { click(resources.getIdentifier("pin_code_button_$it", "id", packageName)) }

    /**
     * Setting the text only fills the field; nothing is checked or sent until a click.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Collects from the decor view down, so dialogs and snackbars inside this window count as
     * well.
     */
    private fun Activity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        // Only shown, non-empty TextViews count, so hidden screens and empty fields are left out;
        // buttons and edit texts are TextViews, so their text counts too.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) into += view.text.toString()
        // Depth-first, with children in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /** Waits until a text (a screen's or a message's) shows. */
    private fun Activity.awaitText(text: String) = waitUntil { text in texts() }

    /**
     * The string resource is resolved first, so the message is matched as the screen shows it.
     */
    private fun Activity.awaitMessage(id: Int) = awaitText(getString(id))

    /** Waits until this screen starts the next one, and gives that one's class name. */
    private fun Activity.awaitNext(): String {
        // nextStartedActivity removes the start from the queue, so it is kept in next as soon as
        // it appears; another call would return the following start.
        var next: Intent? = null
        waitUntil { next = shadowOf(this).nextStartedActivity; next != null }
        return next!!.component!!.className
    }

    @Test
    fun guestJoinsAnEventByItsPinAndAWrongPinSaysSo() {
        val welcome = launch()
        welcome.click(R.id.joinWeddingBtn)

        // A wrong PIN shows the error, clears the PIN display and saves no event.
        welcome.typePin("999999")
        welcome.awaitText("Wrong event code")
        assertEquals("", welcome.findViewById<TextView>(R.id.pinCodeTv).text.toString())
        assertNull(EventController.savedEvent)

        welcome.typePin("123456")
        welcome.awaitText("Ann & Bo")
        assertEquals(event.id, EventController.savedEvent!!.id)
    }

    @Test
    fun guestSignsInToTheEventUnderTheNameTyped() {
        event.passwordRequired = true
        // The backend user is kept so that the name typed can be checked on it later.
        val ann = backend.addUser("ann@example.com", "secret", event)
        val form = eventForm()

        form.type(R.id.emailEt, "ann@example.com")
        form.type(R.id.passEt, "secret")
        form.type(R.id.nameEt, "Annie")
        form.click(R.id.ll_continue)

        assertEquals(MainActivity::class.java.name, form.awaitNext())
        // The sign-in form finishes once it starts the main screen.
        assertTrue(form.isFinishing)
        assertEquals(ann.id, UserController.instance.user!!.id)
        // The typed name reaches the backend after the move to the main screen, so it is waited
        // for.
        waitUntil { ann.username == "Annie" }
    }

    @Test
    fun unknownGuestIsSignedUpWhereTheEventTakesNewGuests() {
        val form = eventForm()
        // With the event's settings left as added, continuing with an unknown email ends with
        // exactly one backend user, and that user is the one signed in.
        form.type(R.id.emailEt, "cy@example.com")
        form.click(R.id.ll_continue)

        assertEquals(MainActivity::class.java.name, form.awaitNext())
        val cy = backend.users.single()
        assertEquals("cy@example.com", cy.email)
        assertEquals(cy.id, UserController.instance.user!!.id)
    }

    @Test
    fun guestCredentialsAreCheckedOnTheScreenAndByTheServer() {
        event.passwordRequired = true
        // Password required and registration closed, so only the known account with its right
        // password passes.
        event.allowRegister = false
        backend.addUser("ann@example.com", "secret", event)
        val form = eventForm()

        // What is typed, and the message that continuing then shows
        listOf(
            Triple(R.id.emailEt, "", R.string.txt_no_email),
            Triple(R.id.emailEt, "ann@", R.string.txt_invalid_email),
            Triple(R.id.emailEt, "ann@example.com", R.string.txt_no_password),
            Triple(R.id.passEt, "guess", R.string.txt_your_account_not_recognized)
        ).forEach { (field, typed, message) ->
            form.type(field, typed)
            form.click(R.id.ll_continue)
            form.awaitMessage(message)
        }
        // No step signs anyone in or starts another screen.
        assertNull(UserController.instance.user)
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun guestAsksForANewPassword() {
        event.passwordRequired = true
        val ann = backend.addUser("ann@example.com", "secret", event)
        val form = eventForm()

        form.click(R.id.forget_password_tv)
        // Recovery with an empty email shows the no-email message instead of opening.
        form.awaitMessage(R.string.txt_no_email)
        form.type(R.id.emailEt, "bo@example.com")
        form.click(R.id.forget_password_tv)
        form.click(R.id.ll_send)
        // An email with no account gets this message from the server.
        form.awaitText("No account has this email")

        // Back leaves the recovery screen for the form, where the email is then replaced.
        form.onBackPressed()
        form.type(R.id.emailEt, "ann@example.com")
        form.click(R.id.forget_password_tv)
        form.click(R.id.ll_send)
        form.awaitMessage(R.string.password_reset_success)
        // A successful reset gives the backend user a reset PIN.
        assertNotNull(ann.resetPin)
        // Back on the sign-in form
        form.awaitText(Translation.keychain.continueButton)
    }

    @Test
    fun hostWithOneEventSignsInStraightToIt() {
        backend.addUser("host@example.com", "pw", event, host = true)
        val welcome = launch()
        welcome.click(R.id.coupleSignInBtn)

        welcome.type(R.id.emailEt, "host@example.com")
        // A wrong password shows the credentials error and signs no one in.
        welcome.type(R.id.passwordEt, "wrong")
        welcome.click(R.id.signInBtn)
        welcome.awaitText(Translation.error.credentialsError)
        assertNull(UserController.instance.user)

        welcome.type(R.id.passwordEt, "pw")
        welcome.click(R.id.signInBtn)
        assertEquals(MainActivity::class.java.name, welcome.awaitNext())
        // The host is signed in as owner, and their only event is saved without a chooser.
        assertTrue(UserController.instance.user!!.isOwner)
        assertEquals(event.id, EventController.savedEvent!!.id)
    }

    @Test
    fun hostWithSeveralEventsChoosesOne() {
        // The host's first and last names are shown at the top of the event chooser.
        backend.addUser("host@example.com", "pw", event, host = true).apply { firstName = "Ann"; lastName = "Lee" }
        // A second event under the same manager, starting a day later (86,400,000 ms).
        val second = backend.addEvent("222222", "Cy & Dee").apply {
            managerId = event.managerId
            start = Date(event.start.time + 86_400_000L)
        }
        val welcome = launch()
        welcome.click(R.id.coupleSignInBtn)
        welcome.type(R.id.emailEt, "host@example.com")
        welcome.type(R.id.passwordEt, "pw")
        welcome.click(R.id.signInBtn)

        welcome.awaitText("Cy & Dee")
        assertTrue("Ann & Bo" in welcome.texts())
        assertEquals("Ann Lee", welcome.findViewById<TextView>(R.id.fragmentEventChooserNameTv).text.toString())
        val rows = welcome.findViewById<ViewGroup>(R.id.fragmentEventChooserRv)
        // An event gone from the server is not entered
        second.pin = "333333"
        // Row 0 is the second event, so the later event is listed first. With its PIN changed on
        // the backend, entering fails: a snackbar shows, the saved event stays the first one, and
        // no screen starts.
        rows.getChildAt(0).performClick()
        waitUntil { welcome.findViewById<View>(R.id.snackbar_text)?.isShown == true }
        assertEquals(event.id, EventController.savedEvent!!.id)
        assertNull(shadowOf(welcome).nextStartedActivity)

        second.pin = "222222"
        // With the PIN restored, the same row enters the event and saves it.
        rows.getChildAt(0).performClick()
        assertEquals(MainActivity::class.java.name, welcome.awaitNext())
        assertEquals(second.id, EventController.savedEvent!!.id)
    }

    @Test
    fun eventLinkOpensItsFormAndOtherLinksTheOnboarding() {
        // A code path with no code, and an event path without "code", both fall back to the
        // onboarding, whose login button text shows.
        assertTrue(Translation.keychain.buttonLoginWeddings in launch("https://eventapp.example/events/code/").texts())
        assertTrue(Translation.keychain.buttonLoginWeddings in launch("https://eventapp.example/events/123456").texts())
        // Only the full event link saves its event.
        assertEquals(event.id, eventForm().let { EventController.savedEvent!!.id })
    }

    @Test
    fun deepLinkOpensTheEventsSignInOrLeadsBackToTheLauncher() {
        event.passwordRequired = true
        backend.addUser("ann@example.com", "secret", event)
        val link = openLink("scripin://event/123456")
        // The custom-scheme link opens the event's email-and-password sign-in.
        link.awaitText(Translation.keychain.loginPinEmailPassword)

        // Continuing with no email shows the no-email message.
        link.click(R.id.nextTv)
        link.awaitMessage(R.string.txt_no_email)
        link.type(R.id.emailAddressEt, "ann@example.com")
        // Password recovery opens over the form, and comes back to it
        link.click(R.id.tv_forget_password)
        link.click(R.id.ll_send)
        link.awaitMessage(R.string.password_reset_success)
        link.type(R.id.passwordEt, "secret")
        link.click(R.id.nextTv)
        assertEquals(MainActivity::class.java.name, link.awaitNext())
        assertEquals(event.id, EventController.savedEvent!!.id)

        // An unknown PIN brings up a dialog whose neutral button leads back to WelcomeActivity.
        val wrong = openLink("scripin://event/999999")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertEquals(WelcomeActivity::class.java.name, wrong.awaitNext())
    }

    @Test
    fun storedUserGoesStraightToTheEvent() {
        // api talks to the backend directly, outside any screen, to store an event and a signed-in
        // user the way the app would.
        val api = appOn(backend)
        backend.addUser("ann@example.com", "pw", event)
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
        UserController.instance.saveUser(api.logIn("ann@example.com", "pw").await().data!!, false)
        // As after a restart: the user is read back from storage
        UserController.instance.setUser(null)

        val welcome = launch()
        // With a stored user and event, the welcome screen finishes at once and starts
        // MainActivity.
        assertTrue(welcome.isFinishing)
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Robolectric runs no manifest provider, so WorkManager (which the wall schedules) is started here
        WorkManagerTestInitHelper.initializeTestWorkManager(welcome, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The main screen is built from the very intent the welcome screen started.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The event code shown confirms the stored event was loaded.
        main.awaitText("Event Code: 123456")
        assertFalse(main.isFinishing)
    }
}
