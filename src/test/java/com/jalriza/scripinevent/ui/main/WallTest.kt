/*
 * Drives the main activity against the backend prepared by MainActivityOnBackend and checks the
 * event wall as a guest sees it. It covers posts that are paged and shown newest first,
 * pull-to-refresh, and a pending upload kept in the Paper book that shows above posted items and
 * starts the upload. It also covers the invite share sheet and its analytics, and the tutorials
 * shown on first open. Each test arranges the backend, the event or local storage before calling
 * launchMain, because the screen reads that state as it starts.
 */
package com.jalriza.scripinevent.ui.main

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.network.UploadMediaIntentService
import com.jalriza.scripinevent.ui.adapters.NewScripelAdapter
import com.jalriza.scripinevent.ui.camera.CameraFragment
import com.jalriza.scripinevent.ui.common.MainFragment
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** The event wall: its posts, pending uploads, invitations and tutorials. */
@RunWith(RobolectricTestRunner::class)
class WallTest : MainActivityOnBackend() {

    @Test
    fun wallPagesThePostsNewestFirstAndRefreshes() {
        val ann = backend.users.single()
        // Five posts at two per page span three pages, so the wall reaches five rows only by
        // loading past its first page.
        backend.pageSize = 2
        val posts = List(5) { backend.addPost(event, ann) }
        val activity = launchMain()
        val wall = activity.list(R.id.scripelErv, 5)
        // The posts were added oldest first, so reversing their ids gives the newest-first order
        // the adapter must hold.
        assertEquals(posts.map { it.id }.reversed(), (wall.adapter as NewScripelAdapter).getScripelList().map { it.id })
        assertEquals("event day", FirebaseAnalytics.getInstance(context).userProperties["WeddingStatus"])

        // Pulled down, the list's SwipeRefreshLayout starts refreshing; it tells the wall once its
        // spinner's animation ends, which takes a display: the wall is told here.
        val newest = backend.addPost(event, ann)
        // The list sits directly inside the SwipeRefreshLayout, so its parent is the view that
        // takes the drag.
        val swipe = wall.parent as SwipeRefreshLayout
        val time = SystemClock.uptimeMillis()
        // All the events share one down time, so they form a single gesture: a press at y 10,
        // moves to 40, 400 and 800, and a release at 800. The result is a downward drag of 790
        // pixels at x 50.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_UP to 800f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0)) }
        assertTrue(swipe.isRefreshing)
        // The ScripelsFragment is a child of the MainFragment now shown, and single() fails unless
        // exactly one exists.
        activity.shown<MainFragment>().childFragmentManager.fragments.filterIsInstance<ScripelsFragment>().single().onRefresh()
        // Six rows means the post added after launch reached the wall through this refresh.
        activity.list(R.id.scripelErv, 6)
        assertEquals(newest.id, (wall.adapter as NewScripelAdapter).getScripelList().first().id)
    }

    @Test
    fun pendingUploadsComeFirstAndStartTheUpload() {
        // One posted item gives the pending upload a neighbour to be ordered against.
        backend.addPost(event, backend.users.single())
        // Uploaded, not yet posted: the upload worker's post fails while the bucket lacks the file
        val photo = File(context.cacheDir, "p.jpg").apply { writeBytes(byteArrayOf(1)) }
        // The request is written under key "r1" before launch, so the wall finds it when it
        // starts. Its photo file exists and holds one byte.
        Paper.book("aws_pending_uploads").write("r1", ScripelUploadRequest("r1", "p.jpg", MediaData.SavedPhoto(photo.path, 0, MediaCameraFacing.Back, false), true))

        val activity = launchMain()
        // Of the two rows, index 0 must be the pending upload and index 1 the posted item; only
        // the pending row shows its progress bar.
        val pending = activity.item(R.id.scripelErv, 0, 2)
        val posted = activity.item(R.id.scripelErv, 1, 2)
        assertEquals(View.VISIBLE, pending.findViewById<ProgressBar>(R.id.progress).visibility)
        assertEquals(View.GONE, posted.findViewById<ProgressBar>(R.id.progress).visibility)
        waitFor { activity.findViewById<View>(R.id.uploadProgressContainerLl).visibility == View.VISIBLE }
        // With a request pending at launch, the app both starts the upload service and registers
        // exactly one unique work entry under this name.
        assertEquals(UploadMediaIntentService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("UPLOAD_SCRIPEL_WORK_TAG").get().size)
    }

    @Test
    fun aBannerTitleWithoutTheDiscountShowsAsItIs() {
        // Translation is shared by every test in the process, so the title is kept here and
        // restored in finally, whatever the assertion does.
        val title = Translation.bannerDetail.title
        Translation.bannerDetail.title = "Prints of your day"
        try {
            // The label takes a title with no discount text unchanged.
            assertEquals("Prints of your day", launchMain().findViewById<TextView>(R.id.discountLabel).text.toString())
        } finally {
            Translation.bannerDetail.title = title
        }
    }

    @Test
    fun guestInvitesGuests() {
        val activity = launchMain()
        // Zero rows: the wall has loaded, empty, before the invite button is used.
        activity.list(R.id.scripelErv, 0)
        repeat(3) {
            activity.findViewById<View>(R.id.inviteIv).performClick()
            // Each of the three shares must carry the event-code link built on the backend's base
            // URL and must end with the code itself.
            val text = activity.chooseIn("com.chat").getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains(backend.baseUrl + "events/code/123456") && text.endsWith("123456"))
        }
        // The backend counts the invitations as they reach it, which happens after the clicks, so
        // the count is waited for.
        waitFor { event.invitationsSent == 3 }
        // The second invitation completes the event
        assertEquals(listOf("share_sheet_opened", "guest_invited", "complete_event"), loggedEvents().distinct())
        // The channel logged is the package of the app picked in the chooser.
        assertEquals("com.chat", logged("guest_invited").getString("channel"))
    }

    @Test
    fun wallAndCameraShowTheirTutorialsOnFirstOpen() {
        // Posting opens once the event's start second has passed
        event.start = Date(event.start.time - 3_600_000)
        val activity = launchMain()
        val overlay = activity.findViewById<View>(R.id.inviteTutorialOverlay)
        // The invite tutorial overlay shows by itself on first open, hides when tapped, and comes
        // back through the help button.
        waitFor { overlay.visibility == View.VISIBLE }
        overlay.performClick()
        waitFor { overlay.visibility == View.GONE }
        activity.findViewById<View>(R.id.helpIv).performClick()
        waitFor { overlay.visibility == View.VISIBLE }
        // Exactly one analytics event has been logged across the overlay's first showing, its
        // dismissal and its reopening.
        assertEquals(listOf("hint_viewed"), loggedEvents())

        // The permissions are granted before the fab is tapped, because the steps below expect the
        // camera screen to be shown after the tap.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fab = activity.findViewById<View>(R.id.fabAddIb)
        waitFor { fab.isShown }
        fab.performClick()
        // The camera screen's own tutorial appears on its first open, and tapping its close view
        // hides it again.
        val tutorial = activity.shown<CameraFragment>().requireView().findViewById<View>(R.id.tutorialCloseTv)
        waitFor { tutorial.visibility == View.VISIBLE }
        tutorial.performClick()
        waitFor { tutorial.visibility == View.GONE }
    }
}
