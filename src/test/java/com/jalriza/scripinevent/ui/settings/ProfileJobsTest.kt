/*
 * Drives the profile page and the settings screen of MainActivity under Robolectric as a signed-in
 * guest, using the backend, api, event and context that GuestSignedIn provides. Every test first
 * calls openProfile, which starts the activity and taps from the wall to the profile, or
 * openSettings, which goes one tap further. It then clicks and types into views and checks the
 * result on screen and in the backend's recorded users, posts and stored objects. Robolectric
 * queues main-looper work, so idle() has to follow each click before the test looks at views.
 * waitUntil covers results that arrive later from network calls.
 */
package com.jalriza.scripinevent.ui.settings

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.GuestSignedIn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.EventRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.FetchEventsOfUserInteractor
import com.jalriza.scripinevent.domain.interactors.LoginInteractor
import com.jalriza.scripinevent.ui.common.MainFragment
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.main.snackbarTexts
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment
import com.jalriza.scripinevent.ui.onboarding.TermsOfUseFragment
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import com.jalriza.scripinevent.ui.settings.profile.ProfileFragment
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsFragment
import com.jude.easyrecyclerview.EasyRecyclerView
import com.theartofdev.edmodo.cropper.CropImageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** The profile page (page 0 of MainActivity's pager) and the settings screen it opens, for a signed-in guest. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : GuestSignedIn() {

    /**
     * Set only by openProfile, so shown(), messages() and takeSelfieAndCrop can run only after a
     * profile has been opened in the same test.
     */
    private lateinit var activity: MainActivity

    /** Starts MainActivity and taps the wall's profile icon, as the user reaches the profile. */
    private fun openProfile(): ProfileFragment {
        // The test WorkManager must be set up before the activity starts; with SynchronousExecutor
        // any work the app enqueues runs at once on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when this returns.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // MainFragment sits in fragmentContainerFl, and its child fragment manager holds the
        // pager's pages, which is where the wall and the profile are found.
        val main = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerFl) as MainFragment
        // single() fails the test unless exactly one wall page is attached.
        main.childFragmentManager.fragments.filterIsInstance<ScripelsFragment>().single()
            .requireView().findViewById<View>(R.id.profileIv).performClick()
        idle()
        // The profile must also be resumed, which shows that the pager really moved to it and did
        // not only attach it.
        return main.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().also { assertTrue(it.isResumed) }
    }

    /**
     * The settings screen replaces MainFragment in fragmentContainerFl, which is why shown() finds
     * it there, not in the pager.
     */
    private fun openSettings(): NewSettingsFragment {
        openProfile().requireView().findViewById<View>(R.id.settingsIv).performClick()
        idle()
        return shown()
    }

    /**
     * Because F is reified the cast is checked, so a test fails with ClassCastException if another
     * fragment is on top, e.g. when a back navigation did not happen.
     */
    private inline fun <reified F : Fragment> shown() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerFl) as F

    /**
     * Runs everything already queued on the main looper without moving the clock forward, so
     * delayed posts still wait (see the idleFor in settingsScreenRows).
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after the click so that work the click handler posts has run before the caller checks
     * the screen.
     */
    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Submits the text as the keyboard's Done key would, through the field's editor action. It
     * does not idle, so callers follow it with idle() or waitUntil.
     */
    private fun Fragment.type(id: Int, text: String) {
        requireView().findViewById<EditText>(id).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** The texts of the snackbars the activity shows. */
    private fun messages() = snackbarTexts(activity)

    @Test
    fun nameIsChangedOnTheProfile() {
        val profile = openProfile()
        profile.click(R.id.imgEditUserName)
        profile.type(R.id.edtUserName, "Annie")
        waitUntil { profile.requireView().findViewById<TextView>(R.id.userNameTv).text.toString() == "Annie" }
        // The backend has a single user, the signed-in guest, so the new name must have reached
        // the server and not only the view.
        assertEquals("Annie", backend.users.single().username)
        assertTrue(profile.requireView().findViewById<View>(R.id.llShowUserName).isShown)
    }

    @Test
    fun passwordIsChangedInTheSettings() {
        // The flag is set on the backend event, and the event is fetched again by pin and saved,
        // so the saved event the settings screen reads carries it.
        event.passwordRequired = true
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
        val settings = openSettings()
        settings.click(R.id.imgEditUserPassword)
        settings.type(R.id.edtUserPassword, "")
        idle()
        // An exact list: the empty password produced one snackbar and nothing else.
        assertEquals(listOf("No Empty"), messages())
        settings.type(R.id.edtUserPassword, "new secret")
        waitUntil { settings.requireView().findViewById<View>(R.id.llShowUserPassword).isShown }
        assertEquals("new secret", backend.users.single().password)
    }

    @Test
    fun blockedUserIsListedAndUnblocked() {
        val bo = backend.addUser("bo@example.com", "pw", event)
        // The first backend user is the signed-in guest, so the new user lands in that guest's own
        // blocked list.
        backend.users.first().blocked += bo.id
        openSettings().click(R.id.llBlockedUsers)
        val list = shown<BlockedUsersFragment>().requireView().findViewById<EasyRecyclerView>(R.id.blockedUsersErv).recyclerView
        waitUntil { list.adapter!!.itemCount == 1 }
        // The adapter count changes before layout; idling lets the RecyclerView lay out so that
        // row 0 has a view holder.
        idle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bo", row.findViewById<TextView>(R.id.userNameTv).text.toString())
        row.findViewById<View>(R.id.btn_unblock).performClick()
        waitUntil { list.adapter!!.itemCount == 0 }
        // Unblocking must empty the list on the server, not only remove the row.
        assertTrue(backend.users.first().blocked.isEmpty())
    }

    /** Taps the camera icon, lets the camera app write a photo (or none) and returns the crop screen's result. */
    private fun takeSelfieAndCrop(profile: ProfileFragment, photo: Boolean) {
        // Granted before the tap so the camera opens straight away and no permission request comes
        // in between.
        shadowOf(context).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        profile.click(R.id.cameraIv)
        // The app starts a chooser, and the camera intent rides in its EXTRA_INTENT. The output
        // Uri in that inner intent is where the photo has to be written.
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Without a photo nothing is written, so the crop screen later finds nothing readable at
        // the output Uri.
        if (photo) context.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // RESULT_OK with no data intent: the app has to rely on the output Uri it chose itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        // The camera result makes the app start the crop activity, which is then built here from
        // that same intent so it gets the image Uri.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        // Clicks the second child of the crop screen's root layout, the click after which the crop
        // screen sets its result. With no photo there is no click, and the crop screen's own error
        // result is passed on.
        if (photo) (cropper.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // Whatever result code and intent the crop activity set are handed back to the app as its
        // activity result.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()
    }

    @Test
    fun avatarIsTakenCroppedAndUploaded() {
        val profile = openProfile()
        takeSelfieAndCrop(profile, photo = true)
        // Two stages: the server first records the upload, then the app's cached user picks up the
        // same URL.
        waitUntil { backend.users.single().photoUrl != null }
        waitUntil { UserController.instance.user!!.photoURL == backend.users.single().photoUrl }
        // single() also checks that exactly one object was stored under avatars/.
        val avatar = backend.objects.entries.single { it.key.startsWith("avatars/") }.value
        // The 1200×900 photo cropped to 900×900, then read at half size and halved again by the compression
        assertEquals(225, BitmapFactory.decodeByteArray(avatar, 0, avatar.size).width)
    }

    @Test
    fun ownPostsComeInPagesWithTheirCount() {
        // With pages of 2, the first request returns two of the guest's three posts and the next
        // request returns the third. The fourth post belongs to another user, so it must not
        // appear: 2 + 1 = 3 rows.
        backend.pageSize = 2
        val ann = backend.users.single()
        repeat(3) { backend.addPost(event, ann) }
        backend.addPost(event, backend.addUser("bo@example.com", "pw", event))
        val profile = openProfile()
        val list = profile.requireView().findViewById<EasyRecyclerView>(R.id.scripelErv).recyclerView
        // The first page and, as it shows, the next one
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("${Translation.profile.yourPhotosAndVideos} (3)",
            profile.requireView().findViewById<TextView>(R.id.photosAndVideosTv).text.toString())
    }

    @Test
    fun settingsScreenRows() {
        val settings = openSettings()
        settings.click(R.id.notificationsLl)
        val notifications = shown<NotificationSettingsFragment>()
        val switch = notifications.requireView().findViewById<Switch>(R.id.notificationsSwitch)
        // Notifications start switched on. Reading the preference with default true then proves
        // the click actually wrote false.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(Prefs.getBoolean("NOTIFICATIONS_STATUS", true))
        // The screen's back icon returns to the settings fragment that the next step taps on.
        notifications.click(R.id.backBtnIv)

        shown<NewSettingsFragment>().click(R.id.llTermsOfUse)
        // The terms screen holds one child fragment per page, each loading its text into a
        // WebView. The list order shows terms first, then the privacy policy.
        val pages = shown<TermsOfUseFragment>().childFragmentManager.fragments
            .map { shadowOf(it.requireView().findViewById<WebView>(R.id.webView)).lastLoadData.data }
        assertEquals(listOf(Translation.terms.terms, Translation.terms.privacyPolicy), pages)
        // The system back returns from the terms to the settings screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        shown<NewSettingsFragment>().click(R.id.llContact)
        // The contact row starts a SENDTO mail with the app's contact address as recipient and the
        // signed-in user's address in CC.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(activity.getString(R.string.txt_contact_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(listOf("ann@example.com"), mail.getStringArrayExtra(Intent.EXTRA_CC)!!.toList())

        shown<NewSettingsFragment>().click(R.id.llTakeMeEvent)
        // The switch back to the wall is posted with a delay; moving the clock 50 ms lets it run,
        // and page 1 of the pager is then current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(1, shown<MainFragment>().vpMain.currentItem)
    }

    @Test
    fun signOutWithoutEventDates() {
        // The saved event is stored again without a start date, to show that sign-out does not
        // need it.
        EventController.saveEvent(EventController.savedEvent!!.apply { startDate = null })
        openProfile().click(R.id.signoutFl)
        // Sign-out starts the welcome screen, finishes the activity and clears the user, the saved
        // event and the stored api token.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertNull(UserController.instance.user)
        assertNull(EventController.savedEvent)
        assertNull(Prefs.getString("api_token", null))
    }

    @Test
    fun reviewOpensTheStoreOrElseItsWebPage() {
        val profile = openProfile()
        // With activity checking on, starting an intent that nothing resolves fails. At first only
        // the web page resolves, so the market link fails and the app falls back to the web
        // address.
        shadowOf(context).checkActivities(true)
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
        val packages = shadowOf(context.packageManager)
        packages.addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        profile.click(R.id.submitReviewFl)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)

        // Once a store app resolves the market link, the same tap opens the store link instead.
        packages.addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        profile.click(R.id.submitReviewFl)
        assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun hostSwitchesEventFromTheProfileList() {
        // The host manages a second event starting a day after the first, with one post of its
        // own.
        val host = backend.addUser("host@example.com", "pw", event, host = true)
        val second = backend.addEvent("222222", "Second").apply {
            managerId = host.id
            start = Date(event.start.time + 86_400_000L)
            appColor = "rgb(22,98,195)"
        }
        backend.addPost(second, host)
        // Logs in through the login flow as the host before the profile opens, so the app holds
        // the host and the host's events from the start.
        runBlocking { LoginInteractor(api, FetchEventsOfUserInteractor(EventRepositoryImpl(api)))(LoginInteractor.Input("host@example.com", "pw")) }
        val profile = openProfile()
        val events = profile.requireView().findViewById<RecyclerView>(R.id.fragmentProfileEventChooserRv)
        waitUntil { events.adapter!!.itemCount == 2 }
        idle()
        fun checked(row: Int) = events.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<CheckBox>(R.id.eventPreviewCb).isChecked
        // Two events are listed. The currently saved one is ticked in row 1, and the second event
        // is in row 0.
        assertEquals(listOf(false, true), listOf(checked(0), checked(1)))

        events.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap must both switch the saved event and move the tick. The status bar then takes
        // the new event's colour, and the post list reloads with that event's single post.
        waitUntil { EventController.savedEvent?.id == second.id && checked(0) }
        assertFalse(checked(1))
        assertEquals(EventController.savedEvent!!.mainColor, activity.window.statusBarColor)
        val posts = profile.requireView().findViewById<EasyRecyclerView>(R.id.scripelErv).recyclerView
        waitUntil { posts.adapter!!.itemCount == 1 }
    }

    @Test
    fun emptyNameAndFailedCropOrUploadAreShown() {
        val profile = openProfile()
        profile.click(R.id.imgEditUserName)
        profile.type(R.id.edtUserName, "")
        idle()
        // Only one snackbar so far, for the empty name.
        assertEquals(listOf("No Empty"), messages())

        // The camera app returned without a photo: the crop screen can't read it
        takeSelfieAndCrop(profile, photo = false)
        // A single new snackbar, the crop screen's error naming the unreadable file.
        assertTrue(messages().single().contains("shared_media.jpg"))

        // With the backend out of service, the upload fails. The app shows the upload error and
        // leaves the user's photo URL unset.
        backend.inService = false
        takeSelfieAndCrop(profile, photo = true)
        waitUntil { messages() == listOf(activity.getString(R.string.error_failed_to_update_profile_image)) }
        assertNull(UserController.instance.user!!.photoURL)
    }
}
