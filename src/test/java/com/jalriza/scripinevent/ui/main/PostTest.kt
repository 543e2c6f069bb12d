/*
 * Drives the post viewer that a signed-in guest opens from the wall, against a backend whose
 * users, posts, comments, competitions and reports each test seeds before launchMain and reads
 * back at the end. Each test opens a tile with openPost, taps the viewer's controls, and lets the
 * screens settle with waitFor, list, item or messages before it asserts on views, backend records
 * or logged analytics events. The tile count handed to openPost has to match the posts seeded,
 * since list waits for exactly that count. Analytics events are cleared before each test, so
 * loggedEvents holds only what the current test logged.
 */
package com.jalriza.scripinevent.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.camera.CompetitionFragment
import com.jalriza.scripinevent.ui.common.CompetitionDetailFragment
import com.jalriza.scripinevent.ui.main.comment.CommentFragment
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.VIDEO
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** A post opened from the wall: viewing, likes, comments, reports, deletion, competitions, sharing, saving. */
@RunWith(RobolectricTestRunner::class)
class PostTest : MainActivityOnBackend() {

    /**
     * A getter, so the backend's user list is read on every use; the like, report and block checks
     * expect this first user's id, the guest who is signed in.
     */
    private val ann get() = backend.users.first()
    /**
     * Lazy, so bob is added to the backend only on first use; every test that uses him does so
     * before launchMain, so he exists before the wall loads.
     */
    private val bob by lazy { backend.addUser("bob@example.com", "pw", event) }

    /**
     * Searches only this fragment's own view tree, so an id that several open screens share
     * resolves to this fragment's view; requireView throws if the fragment has no view yet.
     */
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the item id
     * defaults to the position; !! fails if that page has not been created yet.
     */
    private fun ScripelGalleryFragment.page(position: Int): Fragment =
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.hackyViewPage}:$position")!!

    @Test
    fun postsOpenFullScreenAndVideosPlay() {
        // A real 4×4 PNG, so the photo page can decode it into a drawable, which the last wait of
        // this test needs.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        backend.addPost(event, bob, bytes = png)
        // The video is added second but opened at position 0, so the wall lists the later post
        // first.
        val video = backend.addPost(event, bob, VIDEO, "v.mp4")
        val activity = launchMain()
        val gallery = activity.openPost(0, 2)
        assertEquals(listOf("content_viewed"), loggedEvents())
        // Only the last three characters are compared, since the author label holds more than the
        // name.
        assertEquals("bob", (gallery.view(R.id.scripelAuthorTv) as TextView).text.toString().takeLast(3))

        val videoPage = gallery.page(0)
        videoPage.view(R.id.playIv).performClick()
        // The VideoView is the first child of the emVideoView container; its shadow exposes the
        // URI that was set and the listeners the app registered, so the test can fire them itself.
        val player = shadowOf((videoPage.view(R.id.emVideoView) as ViewGroup).getChildAt(0) as VideoView)
        assertEquals(video.url, player.videoURIString)
        // Firing prepared and completion by hand stands for playback starting and ending: the top
        // bar hides while the video plays and shows again afterwards.
        player.onPreparedListener.onPrepared(null)
        waitFor { gallery.view(R.id.sliderTopBar).visibility == View.GONE }
        player.onCompletionListener.onCompletion(null)
        waitFor { gallery.view(R.id.sliderTopBar).visibility == View.VISIBLE }

        (gallery.view(R.id.hackyViewPage) as ViewPager).currentItem = 1
        // The photo page has no play button, and its drawable arrives asynchronously, which is why
        // the test waits for it.
        val photo = gallery.page(1).view(R.id.photoView) as ImageView
        assertEquals(View.GONE, gallery.page(1).view(R.id.playIv).visibility)
        waitFor { photo.drawable != null }
    }

    @Test
    fun guestLikesAndUnlikesAPost() {
        val post = backend.addPost(event, bob)
        val activity = launchMain()
        val gallery = activity.openPost(0, 1)
        // The like count is read as text and compared with "1" and "0".
        val likes = gallery.view(R.id.likeCountIv) as TextView
        gallery.view(R.id.likeIv).performClick()
        waitFor { likes.text == "1" }
        assertEquals(setOf(ann.id), post.likes)
        gallery.view(R.id.likeIv).performClick()
        waitFor { likes.text == "0" }
        assertEquals(emptySet<Int>(), post.likes)
        // One like and one unlike together leave a single content_interaction entry after
        // content_viewed.
        assertEquals(listOf("content_viewed", "content_interaction"), loggedEvents())

        // A like the server refuses changes nothing
        backend.posts -= post
        // With the post removed from the backend, the server refuses the like; the snackbar shows
        // the server's message and the count stays at "0".
        gallery.view(R.id.likeIv).performClick()
        assertEquals(listOf("No such post"), activity.messages(1))
        assertEquals("0", likes.text)
    }

    @Test
    fun guestCommentsDeletesHerCommentAndBlocksACommenter() {
        val post = backend.addPost(event, bob)
        backend.addComment(post, bob, "First!")
        val activity = launchMain()
        val gallery = activity.openPost(0, 1)
        gallery.view(R.id.commentIv).performClick()
        val comments = activity.shown<CommentFragment>()
        // Waits until the comment already on the post is bound before the first send.
        activity.item(R.id.commentsRv, 0, 1)

        // An empty input is refused on the device with a snackbar, so the backend still holds one
        // comment.
        comments.view(R.id.sendCommentBtn).performClick()
        assertEquals(listOf("Please type comment"), activity.messages(1))
        (comments.view(R.id.commentInputEt) as TextView).text = "Lovely"
        comments.view(R.id.sendCommentBtn).performClick()
        activity.list(R.id.commentsRv, 2)
        assertEquals(listOf("First!", "Lovely"), backend.comments.map { it.text })
        // The count in the gallery follows the comment that was added from the comment screen.
        assertEquals("2", (gallery.view(R.id.commentCountIv) as TextView).text)
        assertEquals(listOf("content_viewed", "content_interaction"), loggedEvents())

        // Position 1 is the guest's own comment: confirming its action deletes it, while the same
        // action on bob's comment at position 0 blocks bob, and his comment then drops out of the
        // list.
        activity.item(R.id.commentsRv, 1, 2).findViewById<View>(R.id.commentActionIv).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.list(R.id.commentsRv, 1)
        assertEquals(listOf("First!"), backend.comments.map { it.text })

        activity.item(R.id.commentsRv, 0, 1).findViewById<View>(R.id.commentActionIv).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.list(R.id.commentsRv, 0)
        assertEquals(setOf(bob.id), ann.blocked)
    }

    @Test
    fun guestReportsAPostAndBlocksItsAuthor() {
        val post = backend.addPost(event, bob)
        launchMain().openPost(0, 1).view(R.id.deleteScripelIv).performClick()
        // Recreated by the system (e.g. on rotation) with the report screen open, the app starts over on the wall
        val activity = main.recreate().get()
        // After the recreation the wall is back, so the post is opened again and report is tapped
        // a second time.
        activity.openPost(0, 1).view(R.id.deleteScripelIv).performClick()
        activity.shown<ReportConfirmationFragment>().view(R.id.ll_report).performClick()
        assertEquals(listOf("Done"), activity.messages(1))
        assertEquals(listOf(post.id to ann.id), backend.reports)

        // After the report the gallery stays open; the same icon opens the report screen again,
        // and blocking the author finishes asynchronously, hence the wait.
        activity.shown<ScripelGalleryFragment>().view(R.id.deleteScripelIv).performClick()
        activity.shown<ReportConfirmationFragment>().view(R.id.ll_block_user).performClick()
        waitFor { ann.blocked.isNotEmpty() }
        assertEquals(setOf(bob.id), ann.blocked)
    }

    @Test
    fun guestDeletesHerPost() {
        // The guest's own post is added first, so it sits at position 1, behind bob's.
        val post = backend.addPost(event, ann)
        backend.addPost(event, bob)
        val activity = launchMain()
        // On her own post the same deleteScripelIv opens a delete confirmation, not the report
        // screen that bob's post gets.
        activity.openPost(1, 2).view(R.id.deleteScripelIv).performClick()
        val confirmation = activity.shown<DeleteConfirmationFragment>()
        assertEquals("DELETE THIS PHOTO?", (confirmation.view(R.id.tvDeleteTitle) as TextView).text)
        confirmation.view(R.id.ll_delete).performClick()
        waitFor { post !in backend.posts }
        // The wall then shows only bob's tile.
        activity.list(R.id.scripelErv, 1)
    }

    @Test
    fun guestEntersHerPostInACompetition() {
        val post = backend.addPost(event, ann)
        val dress = backend.addCompetition(event, "Best dress", "Show your dress", "Competition Rules: one entry")
        val speech = backend.addCompetition(event, "Best speech")
        val activity = launchMain()
        activity.openPost(0, 1).view(R.id.competitionIv).performClick()
        activity.shown<CompetitionFragment>()
        // Both competitions are listed, Best dress first; the star on a row enters the open post.
        val row = activity.item(R.id.competitionErv, 0, 2)
        assertEquals("Best dress", row.findViewById<TextView>(R.id.tv_competition_name).text)
        row.findViewById<View>(R.id.iv_arrow_and_star).performClick()
        waitFor { dress.entries == setOf(post.id) }

        // An entry the server refuses is told
        backend.competitions -= speech
        activity.item(R.id.competitionErv, 1, 2).findViewById<View>(R.id.iv_arrow_and_star).performClick()
        assertEquals(listOf("No such competition"), activity.messages(1))

        row.findViewById<View>(R.id.ll_competition).performClick()
        val detail = activity.shown<CompetitionDetailFragment>()
        assertEquals("Show your dress", (detail.view(R.id.tv_competition_description) as TextView).text)
        // The rules text is shown without its leading "Competition Rules" label.
        assertEquals(": one entry", (detail.view(R.id.tv_competition_rules) as TextView).text)
    }

    @Test
    fun guestSharesAPost() {
        // 3000 bytes that count up and wrap, with no image format, so the shared media is compared
        // byte for byte.
        val bytes = ByteArray(3000) { it.toByte() }
        backend.addPost(event, bob, bytes = bytes)
        val activity = launchMain()
        activity.openPost(0, 1).view(R.id.shareIv).performClick()
        // chooseIn picks com.chat through the chooser's result callback, which is what logs
        // content_shared with that channel.
        val send = activity.chooseIn("com.chat")
        assertEquals(Intent.ACTION_SEND, send.action)
        val media = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI in the send intent can be read back through the content resolver and
        // holds exactly the post's bytes.
        assertArrayEquals(bytes, context.contentResolver.openInputStream(media)!!.readBytes())
        assertEquals(listOf("content_viewed", "share_sheet_opened", "content_shared"), loggedEvents())
        assertEquals("com.chat", logged("content_shared").getString("channel"))
        assertEquals("IMAGE", logged("content_shared").getString("media_type"))
    }

    @Test
    fun sharingNeedsAnEventThatAllowsIt() {
        // With allowSocial off for the event, the share icon is hidden.
        event.allowSocial = false
        backend.addPost(event, bob)
        assertEquals(View.GONE, launchMain().openPost(0, 1).view(R.id.shareIv).visibility)
    }

    @Test
    fun guestSavesAPostToTheGallery() {
        val bytes = ByteArray(3000) { it.toByte() }
        backend.addPost(event, bob, bytes = bytes)
        // The permission is granted before launch, so saving goes ahead without asking.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = launchMain()
        activity.openPost(0, 1).view(R.id.saveToGalleryBtn).performClick()
        assertEquals(listOf("Media saved to Gallery"), activity.messages(1))
        // The file is saved under DCIM/Scripin, as the only file there, with the post's exact
        // bytes.
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Scripin")
        assertArrayEquals(bytes, gallery.listFiles()!!.single().readBytes())
    }
}
