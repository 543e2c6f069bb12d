/*
 * Runs the host's and the guest's streaming flows and push handling end to end in one Robolectric
 * process: a BackendStandIn started for each test instance plays the server, the OpenTok classes'
 * in-process rooms carry the video, and each activity is built by hand from the intent the
 * previous screen started. Tests seed an event with streaming on plus a host and a guest, sign in
 * through ServiceApi, drive screens by clicks and waitUntil, and assert on views and on the
 * backend's session records. setUp collects uncaught main-thread exceptions and tearDown fails the
 * test if there were any, so an app crash fails it even after its assertions passed. signIn
 * overwrites the stored event and user, so tests sign in again before any step that has to run as
 * the other user.
 */
package com.jalriza.scripinevent.ui.stream

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.api.appOn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.jalriza.scripinevent.network.push.ScripinMessagingService
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerActivity
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingActivity
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingActivity
import com.jude.easyrecyclerview.EasyRecyclerView
import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import standin.backend.SessionEntry
import java.time.Duration

/**
 * Live streaming (J35 host, J36 guest) and push notifications (J37) from the app's screens, against the
 * backend stand-in and the in-process video rooms of the OpenTok stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamJobsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own backend, started as
     * soon as the instance is built.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().start()
    /**
     * Streaming is on, and enterPassword has to type this password for the guest to get in.
     */
    private val event = backend.addEvent("123456").apply {
        enableStreaming = true
        streamPassword = "AB12"
    }
    /**
     * host = true marks the user who can start streams; the guest joins them.
     */
    private val host = backend.addUser("host@example.com", "pw", event, host = true)
    private val guest = backend.addUser("guest@example.com", "pw", event)

    /** What the main thread threw outside the test's own calls (e.g. in a coroutine): the app would crash. */
    private val crashes = mutableListOf<Throwable>()
    /**
     * Taken while the instance is built on the test thread, which Robolectric runs as the main
     * thread; the old handler is kept so tearDown can put it back.
     */
    private val mainThread = Thread.currentThread()
    private val crashHandler = mainThread.uncaughtExceptionHandler

    @Before
    fun setUp() {
        // From here on, an exception that escapes on the main thread is recorded in crashes
        // instead of being handled by the default handler.
        mainThread.setUncaughtExceptionHandler { _, e -> crashes += e }
        // Done before any step in the test makes a ServiceApi or starts an activity.
        appOn(backend)
        // The synchronous executor runs any enqueued work at once, inside the call that enqueues
        // it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Camera and microphone are granted up front, so the streaming screens find them without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        // The handler is restored and the backend stopped before the crash check, so a failing
        // check still leaves both cleaned up.
        mainThread.uncaughtExceptionHandler = crashHandler
        backend.stop()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Looks the event up by its pin, then logs in; each response's data is forced with !!, so a
     * failed call throws here. The event is saved before the user.
     */
    private fun signIn(email: String) {
        val api = ServiceApi.newInstance(app)
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
        val user = api.logIn(email, "pw").await().data!!
        UserController.instance.saveUser(user, user.isOwner)
    }

    /** Waits for the activity to start another one, then starts that one. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so a given intent can be
        // consumed only once.
        waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        assertEquals(type.name, intent!!.component!!.className)
        // setup() creates, starts and resumes the new activity with the intent the previous screen
        // sent.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The latest dialog, once it shows title. */
    private fun showsDialog(title: String): Dialog {
        // Matches only a dialog that is currently showing and whose titleTv text equals title, so
        // an older dialog with the same title that has closed does not count.
        waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.titleTv)?.text == title }
        return ShadowDialog.getLatestDialog()
    }

    /** The host's camera and connection in the video room, and the stream as the app got it. */
    private val hostVideo by lazy { Publisher.Builder(app).build() }
    /**
     * Set only by hostIsLive; tests that never call it must not read these.
     */
    private lateinit var hostRoom: Session
    private lateinit var liveStream: StreamSession

    /** The host's stream: live on the server and published in the video room. */
    private fun hostIsLive(): SessionEntry {
        signIn(host.email)
        liveStream = runBlocking {
            LiveStreamRepositoryImpl(ServiceApi.newInstance(app)).run {
                createSession(event.id).also { updateSessionTime(it.id, "host-stream", StreamActionType.Start) }
            }
        }
        hostRoom = Session.Builder(app, "key", liveStream.id).build().apply {
            connect("host-token")
            publish(hostVideo)
        }
        return backend.sessions.single()
    }

    /** The wall's stream cell, once it shows status. */
    private fun MainActivity.streamCell(status: String): View {
        val wall = findViewById<EasyRecyclerView>(R.id.scripelErv).recyclerView
        // The first cell on the wall is the stream's; its text is matched by prefix.
        waitUntil { wall.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.streamTv)?.text?.startsWith(status) == true }
        // A moment passes before the tap (the wall takes one tap each half second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return wall.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun StreamGuestOnboardingActivity.enterPassword(password: String) {
        // Four one-letter fields; zip pairs them with the letters, so a shorter password fills
        // fewer of them.
        val fields = listOf(R.id.streamPassword1LetterTv, R.id.streamPassword2LetterTv, R.id.streamPassword3LetterTv, R.id.streamPassword4LetterTv)
        // The fields appear only after continue is tapped, so typing waits for the first one.
        waitUntil { findViewById<View>(fields[0]) != null }
        fields.zip(password.toList()).forEach { (field, letter) -> findViewById<EditText>(field).setText(letter.toString()) }
    }

    @Test
    fun hostStreamsFromTheBannerUntilTheEndAndGetsTheRecording() {
        signIn(host.email)
        val wall = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = wall.get()
        val banner = main.findViewById<View>(R.id.liveStreamBannerCl)
        // The host's banner shows up once the wall has loaded.
        waitUntil { banner.isShown }
        banner.performClick()
        val tutorial = next(main, StreamOnboardingActivity::class.java)
        tutorial.findViewById<View>(R.id.nextBtn).performClick()
        tutorial.findViewById<View>(R.id.nextBtn).performClick()
        tutorial.findViewById<View>(R.id.goBtn).performClick()
        val stream = next(tutorial, StreamActivity::class.java)
        showsDialog(Translation.liveStream.startLiveStreamDialogTitle).findViewById<View>(R.id.iconButtonTv).performClick()
        waitUntil { backend.sessions.isNotEmpty() }
        val session = backend.sessions.single()
        waitUntil { session.isLive }
        val info = stream.findViewById<TextView>(R.id.streamInfoTv)
        // The timer has counted one to nine seconds against a limit that reads 01:00:00.
        waitUntil { info.text.matches(Regex("LIVE 00:00:0[1-9]/01:00:00")) }

        // A guest joins and comments; the host's own comment brings both in with the viewer count
        runBlocking { LiveStreamRepositoryImpl(ServiceApi.newInstance(app)).run {
            // The guest's token and comment are sent while signed in as the guest; the host signs
            // back in before commenting, which brings both comments onto the host's screen.
            signIn(guest.email); updateSessionToken(session.id, guest.id.toString()); createSessionComment(session.id, guest.id, "Hello!") } }
        signIn(host.email)
        stream.findViewById<EditText>(R.id.commentEt).setText("Thanks")
        stream.findViewById<View>(R.id.sendTv).performClick()
        val comments = stream.findViewById<RecyclerView>(R.id.commentsRv)
        waitUntil { comments.adapter!!.itemCount == 2 }
        assertEquals(listOf("Hello!", "Thanks"), session.comments.map { it.text })
        // One viewer, the guest whose token was registered, out of 50 places.
        assertEquals("1/50", stream.findViewById<TextView>(R.id.viewCountTv).text.toString())

        stream.findViewById<View>(R.id.pauseBtn).performClick()
        // Pausing records the action "pause" on the server and shows the host's paused panel;
        // restarting makes the session live again.
        waitUntil { session.action == "pause" }
        assertTrue(stream.findViewById<View>(R.id.ownerStreamPausedLl).isShown)
        stream.findViewById<View>(R.id.startStreamAgainIv).performClick()
        waitUntil { session.isLive }

        stream.findViewById<View>(R.id.endBtn).performClick()
        // Ending asks for confirmation first; once the server has marked the session finished, the
        // ended dialog closes the screen.
        showsDialog(Translation.liveStream.endStreamCheckDialogTitle).findViewById<View>(R.id.positiveBtn).performClick()
        waitUntil { session.finished }
        showsDialog(Translation.liveStream.streamEndedDialogTitle).findViewById<View>(R.id.positiveBtn).performClick()
        assertTrue(stream.isFinishing)

        // Back on the wall the ended stream's cell opens its recording
        wall.pause().resume()
        main.streamCell(Translation.liveStream.streamOver).performClick()
        val ended = next(main, StreamActivity::class.java)
        ended.findViewById<View>(R.id.downloadIv).performClick()
        assertEquals(Translation.liveStream.downloadHint, showsDialog(Translation.alerts.success).findViewById<TextView>(R.id.infoTv).text)
        // Download shows a success dialog and has the server mail the recording to the host's
        // email.
        assertEquals(host.email, session.recordingMailedTo)
    }

    @Test
    fun hostStreamStopsAtItsMaximumDurationOrWhenTheConnectionIsLost() {
        // A one-minute limit; with 59 seconds already counted, the restart hits the limit, and
        // confirming that dialog ends the session.
        event.streamMinutes = 1
        signIn(host.email)
        fun startStreaming() = Robolectric.buildActivity(StreamActivity::class.java, StreamActivity.newIntent(app)).setup().get()
        val stream = startStreaming()
        // Only the first stream asks first
        showsDialog(Translation.liveStream.startLiveStreamDialogTitle).findViewById<View>(R.id.iconButtonTv).performClick()
        waitUntil { backend.sessions.singleOrNull()?.isLive == true }
        val session = backend.sessions.single()
        stream.findViewById<View>(R.id.pauseBtn).performClick()
        waitUntil { !session.isLive }
        session.seconds = 59
        stream.findViewById<View>(R.id.startStreamAgainIv).performClick()
        showsDialog("Max duration reached").findViewById<View>(R.id.positiveBtn).performClick()
        waitUntil { session.finished }
        assertTrue(stream.isFinishing)

        // A new stream whose server can't be reached any more
        val again = startStreaming()
        // The second stream starts with no dialog, so the test only waits for a second live
        // session.
        waitUntil { backend.sessions.size == 2 && backend.sessions.last().isLive }
        // With the server stopped, pausing cannot reach it, and the dropped dialog closes the
        // screen.
        backend.stop()
        again.findViewById<View>(R.id.pauseBtn).performClick()
        showsDialog(Translation.liveStream.streamHasBeenDroppedTitle).findViewById<View>(R.id.positiveBtn).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun guestEntersThePasswordWatchesAndComments() {
        // hostIsLive leaves the host signed in, so the guest signs in again before the wall is
        // built.
        val session = hostIsLive()
        signIn(guest.email)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.streamCell(Translation.liveStream.streamingIsNowLive).performClick()
        val tutorial = next(main, StreamGuestOnboardingActivity::class.java)
        tutorial.findViewById<View>(R.id.streamGuestContinueBtn).performClick()
        tutorial.enterPassword("AB12")
        val stream = next(tutorial, StreamActivity::class.java)
        val video = stream.findViewById<FrameLayout>(R.id.streamFl)
        // The session's own answer (its viewer limit shown) comes apart from the video, and comments wait for it
        waitUntil { video.childCount == 1 && !stream.findViewById<View>(R.id.guestStreamPausedLl).isShown &&
            stream.findViewById<TextView>(R.id.viewCountTv).text.endsWith("/${event.streamGuests}") }

        stream.findViewById<EditText>(R.id.commentEt).setText("Congratulations!")
        stream.findViewById<View>(R.id.sendTv).performClick()
        waitUntil { stream.findViewById<RecyclerView>(R.id.commentsRv).adapter!!.itemCount == 1 }
        assertEquals(listOf("Congratulations!"), session.comments.map { it.text })
        // Sending the comment leaves the guest counted as the session's single viewer.
        assertEquals(1, session.viewers)
    }

    @Test
    fun guestIsToldOfAFullStreamAndOfAWrongPassword() {
        val session = hostIsLive()
        val bo = backend.addUser("bo@example.com", "pw", event)
        // bo's registered token takes the only place once the limit is set to 1, so the stream is
        // full for the guest.
        runBlocking { LiveStreamRepositoryImpl(ServiceApi.newInstance(app)).updateSessionToken(session.id, bo.id.toString()) }
        event.streamGuests = 1
        signIn(guest.email)
        val wall = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = wall.get()

        // The stream is full before the password is asked: closing the dialog closes the tutorial
        main.streamCell(Translation.liveStream.streamingIsNowLive).performClick()
        val full = next(main, StreamGuestOnboardingActivity::class.java)
        full.findViewById<View>(R.id.streamGuestContinueBtn).performClick()
        showsDialog(Translation.error.errorTitle).findViewById<View>(R.id.positiveBtn).performClick()
        assertTrue(full.isFinishing)

        // With one more place, a wrong password is refused and the letters are cleared
        event.streamGuests = 2
        main.streamCell(Translation.liveStream.streamingIsNowLive).performClick()
        val tutorial = next(main, StreamGuestOnboardingActivity::class.java)
        tutorial.findViewById<View>(R.id.streamGuestContinueBtn).performClick()
        // A wrong password brings up an error dialog, and after it the last letter field is empty.
        tutorial.enterPassword("AB21")
        showsDialog(Translation.keychain.streamWrongPassword).findViewById<View>(R.id.positiveBtn).performClick()
        assertEquals("", tutorial.findViewById<EditText>(R.id.streamPassword4LetterTv).text.toString())
        tutorial.enterPassword("AB12")
        next(tutorial, StreamActivity::class.java)
        // After the right password the guest is let in, and the session counts bo and the guest.
        waitUntil { session.viewers == 2 }

        // Once the password is known the wall checks the places itself
        main.streamCell(Translation.liveStream.streamingIsNowLive).performClick()
        assertEquals(Translation.error.streamMaxLimitReached, showsDialog(Translation.error.errorTitle).findViewById<TextView>(R.id.infoTv).text)
        // The wall shows the limit error itself and starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)

        // Recreated by the system (e.g. on rotation), the wall starts over, and that dialog (whose texts and actions are gone) is not shown again
        wall.recreate()
        // After the recreation, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPostOpenBesideAStreamIsSavedWhenTheAppGoesToTheBackground() {
        backend.addPost(event, host)
        hostIsLive()
        signIn(guest.email)
        val wall = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for the stream cell at position 0, so position 1 is the host's post.
        wall.get().streamCell(Translation.liveStream.streamingIsNowLive)
        val list = wall.get().findViewById<EasyRecyclerView>(R.id.scripelErv).recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { wall.get().supportFragmentManager.fragments.any { it is ScripelGalleryFragment } }
        // The saved state, the gallery's posts (the stream's among them) included, is parcelled to the system
        val state = Bundle().also { wall.pause().stop().saveInstanceState(it) }
        // Writing the bundle into a Parcel fails if any saved value cannot be parcelled, which is
        // what this test checks.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun guestSeesTheHostPauseAndEndTheStream() {
        val session = hostIsLive()
        signIn(guest.email)
        // Built directly with the live session's intent, skipping the wall and the password
        // screen.
        val stream = Robolectric.buildActivity(StreamActivity::class.java, StreamActivity.newIntent(app, liveStream)).setup().get()
        val video = stream.findViewById<FrameLayout>(R.id.streamFl)
        val paused = stream.findViewById<View>(R.id.guestStreamPausedLl)
        waitUntil { video.childCount == 1 && !paused.isShown }

        // The host's stream drops while paused, and comes back
        hostRoom.unpublish(hostVideo)
        // Unpublishing empties the video frame and shows the guest's paused panel; publishing
        // again restores both.
        waitUntil { video.childCount == 0 && paused.isShown }
        hostRoom.publish(hostVideo)
        waitUntil { video.childCount == 1 && !paused.isShown }

        // It drops for good once the host has stopped: the chat closes
        runBlocking { LiveStreamRepositoryImpl(ServiceApi.newInstance(app)).updateSessionTime(session.id, "host-stream", StreamActionType.Stop) }
        // With the session stopped on the server first, the disconnect is treated as final: the
        // chat shows the ended message, the status changes and comment input is disabled.
        hostRoom.disconnect()
        waitUntil { stream.findViewById<TextView>(R.id.chatInfoTv).text == Translation.liveStream.streamEndedChatMessage }
        assertEquals(Translation.liveStream.streamEndedDialogTitle, stream.findViewById<TextView>(R.id.guestStreamStatus).text)
        assertFalse(stream.findViewById<EditText>(R.id.commentEt).isEnabled)
    }

    @Test
    fun pushRefreshesTheWallAndItsNotificationOpensTheStreamOrTheLauncher() {
        signIn(guest.email)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wall is running before the stream exists, so the push is what brings the stream cell
        // onto it.
        waitUntil { main.findViewById<View>(R.id.liveStreamBannerCl).isShown }
        val session = hostIsLive()
        // hostIsLive left the host signed in; the guest signs in again so the push is handled as
        // the guest.
        signIn(guest.email)
        val push = Robolectric.buildService(ScripinMessagingService::class.java).create().get()
        fun receive(action: String) = push.onMessageReceived(RemoteMessage.Builder("app").addData("action", action).build())
        fun tap(notification: Notification): Activity =
            Robolectric.buildActivity(NotificationHandlerActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        receive("scripin://stream/session/id/${session.id}")
        main.streamCell(Translation.liveStream.streamingIsNowLive)
        // The stream notification opens the wall, and the wall then goes on to the guest's stream
        // tutorial.
        val wallWithStream = next(tap(notifications.allNotifications.single()), MainActivity::class.java)
        next(wallWithStream, StreamGuestOnboardingActivity::class.java)

        receive("scripin://competitions")
        // The competitions link opens WelcomeActivity instead of a stream screen.
        next(tap(notifications.allNotifications.last()), WelcomeActivity::class.java)

        // The host is not told of streams
        signIn(host.email)
        receive("scripin://stream/session/id/another")
        // The host's stream push posts nothing, so the two earlier notifications are all there
        // are.
        assertEquals(2, notifications.size())
    }
}
