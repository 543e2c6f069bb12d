/*
 * Runs the wall's banners end to end under Robolectric. Each test taps a banner, starts each
 * activity the previous one launched, and checks what reaches the content resolver, toasts,
 * analytics and the Kite checkout. Robolectric only records started intents, so next builds each
 * following activity by hand. Screens that return a result are built from their intent, and their
 * result code and intent are fed back with receiveResult. Posts are seeded on the backend before
 * the screen opens, and lists and toasts are awaited with waitUntil. openDownloads stores the
 * download screen in a lateinit field that list reads, so it must run before list, row or
 * previewFirst.
 */
package com.jalriza.scripinevent.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.main.fab.OnMainScreen
import com.jalriza.scripinevent.ui.main.selectimage.SelectImageActivity
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment
import com.jalriza.scripinevent.ui.snappy.DownloadActivity
import com.jalriza.scripinevent.ui.snappy.SelectActivity
import com.jalriza.scripinevent.ui.snappy.SnappyActivity
import com.jalriza.scripinevent.ui.story.StoryActivity
import com.jude.easyrecyclerview.EasyRecyclerView
import ly.kite.KiteSDK
import ly.kite.journey.KiteCreateFlowActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.VIDEO
import java.time.Duration

/** The wall's banners and what they open: downloads (J31), the print shop (J32), the story (J33). */
@RunWith(RobolectricTestRunner::class)
class WallExtrasTest : OnMainScreen() {
    /**
     * The guest is the backend's only user, so posts added for ann are the guest's own.
     */
    private val ann get() = backend.users.single()

    /** Opens the main screen on the wall and taps the view with id there. */
    private fun tapOnWall(id: Int): MainActivity = launch().also { click(id) }

    /** Starts the activity that the activity from started last. */
    private inline fun <reified A : Activity> next(from: Activity): A =
        Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * Waits until the holder for position is bound, because rows appear only after the
     * asynchronous load and a layout pass. The second lookup can then not be null.
     */
    private fun RecyclerView.row(position: Int): View {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Set by openDownloads and read through list, so list, row and previewFirst only work after
     * openDownloads.
     */
    private lateinit var download: DownloadActivity
    private val list get() = download.findViewById<RecyclerView>(R.id.scripelsList)

    /** Opens the download screen from the SnappySnaps banner's download link, and waits for its two posts. */
    private fun openDownloads(posts: Int = 2) {
        // The banner tap starts SnappyActivity, which is built from that recorded intent.
        val snappy = next<SnappyActivity>(tapOnWall(R.id.snappyBannerClickable))
        // The download link is a clickable span inside the text, not a view of its own. The test
        // finds the single ClickableSpan and fires it on the TextView.
        val link = snappy.findViewById<TextView>(R.id.downloadText)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        download = next(snappy)
        // posts defaults to 2, the number the first test seeds. Other tests pass the count they
        // add.
        waitUntil { list.adapter!!.itemCount == posts }
    }

    /** Opens the first post's preview and taps button there; the download screen gets its answer. */
    private fun previewFirst(button: Int) {
        // Tapping the photo starts SelectActivity for a result. The test builds it from that
        // intent and taps the button itself.
        list.row(0).findViewById<View>(R.id.photoImageView).performClick()
        val preview = shadowOf(download).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectActivity::class.java, preview.intent).setup().get()
        select.findViewById<View>(button).performClick()
        // Feeding SelectActivity's result code and intent back into the download screen is what
        // changes its selection.
        shadowOf(download).receiveResult(preview.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    /** Where the gallery entries went and their names. */
    private fun inserted() = shadowOf(context.contentResolver).insertStatements.map {
        // An insert may name the entry in TITLE or in DISPLAY_NAME. A null TITLE falls through to
        // DISPLAY_NAME.
        it.uri to (it.contentValues.getAsString(MediaStore.MediaColumns.TITLE) ?: it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun guestDownloadsPhotosAndVideosToTheGallery() {
        // The first post is a photo with default bytes and the second a 3000-byte video, so both
        // MediaStore collections are used.
        backend.addPost(event, ann, fileName = "a.jpg")
        backend.addPost(event, ann, VIDEO, "b.mp4", ByteArray(3000) { it.toByte() })
        openDownloads()

        // The photo is picked in its preview, the video by its check
        previewFirst(R.id.selectButton)
        // The second row is picked through its check area instead of a preview, giving two
        // selected items.
        list.row(1).findViewById<View>(R.id.clickable).performClick()
        // With every post chosen, the count label reads All selected instead of a number.
        assertEquals("All selected", download.findViewById<TextView>(R.id.selectedCount).text.toString())

        download.findViewById<View>(R.id.downloadButton).performClick()
        // Done is toasted once the whole batch ends, so waiting for it covers both downloads.
        waitUntil { ShadowToast.showedToast("Done") }
        // Each entry goes to the collection that matches its type and is titled scripin_ followed
        // by the post id, in post order.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "scripin_${backend.posts[0].id}",
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "scripin_${backend.posts[1].id}"), inserted())
        // Both entries are written and then published
        assertEquals(2, shadowOf(context.contentResolver).updateStatements.count { it.contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0 })
        // download_photos must be the last analytics event, logged after the batch.
        assertEquals("download_photos", FirebaseAnalytics.getInstance(context).events.last().first)
    }

    @Test
    fun downloadSkipsMediaItCannotFetchAndAClosedPreviewSelectsNothing() {
        // Three kinds of failure are seeded: an image URL the backend does not serve, a video with
        // a null url, and a video URL the backend does not serve.
        backend.addPost(event, ann).url = backend.baseUrl + "seed/missing.jpg"
        backend.addPost(event, ann, VIDEO, "gone.mp4").url = null
        backend.addPost(event, ann, VIDEO, "c.mp4").url = backend.baseUrl + "seed/missing.mp4"
        openDownloads(3)

        // Closing the preview returns a result that selects nothing, so the selected bar stays
        // hidden.
        previewFirst(R.id.closeButton)
        assertFalse(download.findViewById<View>(R.id.selectedLayout).isVisible)

        // Select all followed by download tries all three. Each failure shows its own toast, and
        // Done still appears at the end.
        download.findViewById<View>(R.id.selectAllButton).performClick()
        download.findViewById<View>(R.id.downloadButton).performClick()
        waitUntil { ShadowToast.showedToast("Done") }
        assertTrue(ShadowToast.showedToast("Video url is missing"))
        assertTrue(ShadowToast.showedToast("Failed to download video"))
        assertTrue(ShadowToast.showedToast("Failed to download image"))
        // No MediaStore insert happens for any failed item.
        assertEquals(emptyList<Any>(), inserted())
    }

    /** The text view whose text starts with text, in view's tree. */
    private fun View.showing(text: String): TextView = when (this) {
        is TextView -> takeIf { it.text.startsWith(text) }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { index -> runCatching { getChildAt(index).showing(text) }.getOrNull() }
        else -> null
    } ?: throw NoSuchElementException(text)

    @Test
    fun printShopSendsAllPhotosToTheKiteCheckoutWhichAnswersUnpaid() {
        // One photo and one .avi video are seeded. The flow's summary below counts 1 photo, while
        // the picker later lists both posts.
        backend.addPost(event, ann, fileName = "a.jpg")
        backend.addPost(event, ann, VIDEO, "clip.avi")
        // The print banner puts PrintShopFragment into the main container instead of starting an
        // activity.
        val main = tapOnWall(R.id.printLl)
        val shop = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerFl) as PrintShopFragment
        val photobooks = shop.requireView().findViewById<View>(R.id.printRow1).findViewById<Button>(R.id.button)
        // The first print row's button is the photobooks product, with its label taken from
        // Translation.
        assertEquals(Translation.photoshop.photobooks, photobooks.text.toString())

        // A tap before the posts arrive waits for them
        photobooks.performClick()
        // The flow's start is awaited because the tap itself waits for the posts to load.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val flow = next<KiteCreateFlowActivity>(main)
        val content = flow.window.decorView
        // showing matches by prefix, so only the start of the flow's product summary is checked.
        content.showing("Print 1 photos as photobook_wrap_21x21_square, photobook_wrap_a4_portrait,")

        // The app's image source adds a post picked from all of the event's posts
        content.showing("Add from Select from Scripin").performClick()
        // The app's image source starts SelectImageActivity for a result, and the picker is built
        // from that intent.
        val pick = shadowOf(flow).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectImageActivity::class.java, pick.intent).setup().get()
        val posts = picker.findViewById<EasyRecyclerView>(R.id.scripelErv).recyclerView
        // The picker lists all of the event's posts, the video included.
        waitUntil { posts.adapter!!.itemCount == 2 }
        // Picking row 1 adds a second photo, so the summary changes from 1 to 2 photos.
        posts.row(1).performClick()
        shadowOf(flow).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        content.showing("Print 2 photos as photobook_wrap_21x21_square,")

        // Checkout ends on the unpaid message, and KiteSDK must then hold no order.
        content.showing("Checkout").performClick()
        content.showing("Unpaid: the order was not placed")
        assertEquals(emptyList<Any>(), KiteSDK.orders)
    }

    @Test
    fun storyPlaysAndIsSharedAsAVideo() {
        val bytes = ByteArray(4000) { it.toByte() }
        // The bytes are served under the key the story URL points at, so the shared file can be
        // compared byte for byte.
        backend.objects["seed/story.mp4"] = bytes
        event.storyUrl = backend.baseUrl + "seed/story.mp4"
        val story = next<StoryActivity>(tapOnWall(R.id.storyClickable))
        // storyVV wraps the VideoView as its first child. Waiting on the shadow's path shows that
        // the story URL has been loaded.
        val player = story.findViewById<ViewGroup>(R.id.storyVV).getChildAt(0) as VideoView
        waitUntil { shadowOf(player).videoPath == event.storyUrl }

        // Robolectric's VideoView never prepares on its own, so onPrepared is fired here. A second
        // of main-looper time then lets delayed steps run.
        shadowOf(player).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(player.isPlaying)
        val share = story.findViewById<View>(R.id.storyShareBtn)
        // The share button must be visible once playback has started.
        assertTrue(share.isVisible)

        share.performClick()
        waitUntil { shadowOf(story).peekNextStartedActivity() != null }
        // The started activity is a chooser, which carries the actual send intent in EXTRA_INTENT.
        val chooser = shadowOf(story).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "video/mp4", shared.action to shared.type)
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The video goes out as a content URI of the app's FileProvider authority. Reading it
        // through the resolver must give the served bytes.
        assertEquals("com.scripin.scripinweddings.fileprovider", uri.authority)
        assertArrayEquals(bytes, context.contentResolver.openInputStream(uri)!!.readBytes())
        // Only story events are kept, and the last three taken, so other analytics events around
        // them don't matter. Their order must be created, viewed, shared.
        assertEquals(listOf("story_created", "story_viewed", "story_shared"),
            FirebaseAnalytics.getInstance(context).events.map { it.first }.filter { it.startsWith("story") }.takeLast(3))
    }
}
