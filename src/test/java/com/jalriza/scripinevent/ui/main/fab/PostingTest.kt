/*
 * Tests posting from the main screen's fab, building on OnMainScreen. It covers a camera photo
 * handed to the photo editor, the check that the event is on before the camera opens, recorded and
 * picked videos through the preview, media shared in by other apps, and queued uploads done by the
 * service, by the worker and after a failed try. Helpers fake the camera's preview surface, read
 * the editor start and the file it loads, build JPEG bytes, and put media on the phone through
 * PhoneMedia. assertPostedAndShown checks the backend, the wall and the cache together once the
 * queue drains.
 */
package com.jalriza.scripinevent.ui.main.fab

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.network.UploadMediaIntentService
import com.jalriza.scripinevent.ui.adapters.NewScripelAdapter
import com.jalriza.scripinevent.ui.camera.CameraFragment
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewFragment
import com.jalriza.scripinevent.views.photoeditor.UploadButton
import com.jude.easyrecyclerview.EasyRecyclerView
import ly.img.android.sdk.models.state.EditorLoadSettings
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.ui.activities.PhotoEditorActivity
import ly.img.android.ui.activities.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Date

/** Posting from the fab: the camera, the photo editor, the video preview, the gallery, share-in, and the background upload. */
@RunWith(RobolectricTestRunner::class)
class PostingTest : OnMainScreen() {

    /** The fab opens the camera (the phone's back camera); its preview's surface comes up at the size its layout asks for. */
    private fun openCamera(): CameraFragment {
        // A camera at index 0 facing back is registered before the fab is clicked, so the camera
        // screen finds a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        click(R.id.fabAddIb)
        val camera = screen() as CameraFragment
        // The preview SurfaceView is the first child of the container.
        val preview = camera.requireView().findViewById<ViewGroup>(R.id.cameraSurfaceContainerFl).getChildAt(0) as SurfaceView
        val holder = shadowOf(preview).fakeSurfaceHolder
        // The fake holder raises no callbacks by itself, so calling surfaceCreated on each
        // registered callback is what tells the camera screen that its surface exists.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // The size change to 1080 by 1920 is sent twice, and the looper is drained after each one
        // so the work it posts runs before the next step.
        repeat(2) {
            holder.emitSurfaceChanged(PixelFormat.RGB_565, 1080, 1920)
            idle()
        }
        return camera
    }

    private fun startedEditor(): Intent {
        // nextStartedActivityForResult takes the entry off the shadow's queue, so each call
        // returns a different start.
        val started = shadowOf(main).nextStartedActivityForResult
        // The editor must be started with this request code; results are delivered back below with
        // the same intent.
        assertEquals(1210, started.requestCode)
        assertEquals(PhotoEditorActivity::class.java.name, started.intent.component!!.className)
        return started.intent
    }

    /**
     * The editor's settings arrive as the "SETTINGS_LIST" bundle extra, holding a SettingsList
     * parcelable under "BUNDLE". Its EditorLoadSettings hold the image Uri, and that Uri's path is
     * the file to edit.
     */
    private fun loadedBy(editor: Intent): File = File(editor.getBundleExtra("SETTINGS_LIST")!!.getParcelable<SettingsList>("BUNDLE")!!
        .getSettingsModel(EditorLoadSettings::class.java).imageUri.path!!)

    /**
     * A red width-by-height bitmap compressed at quality 90; assertPostedAndShown later expects
     * the 40 by 30 size to reach the backend.
     */
    private fun jpeg(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Other apps share media as the platform hands them on: the streams in the intent's clip data. */
    private fun share(vararg items: Pair<String, ByteArray>): Intent {
        val uris = items.map { (name, bytes) -> PhoneMedia.add(context, name, bytes) }
        // The first Uri creates the clip with an empty label, and each further Uri is added as an
        // item.
        val clip = ClipData.newRawUri("", uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        return Intent(if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE).setType("*/*").apply { clipData = clip }
    }

    /** Picks a file in the phone's gallery that the camera screen's gallery button opened. */
    private fun pickInGallery(camera: CameraFragment, name: String, bytes: ByteArray) {
        click(R.id.galleryIv, camera.requireView())
        // Takes the picker start the gallery button made and answers it with RESULT_OK and the new
        // content Uri, as a gallery app would.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(PhoneMedia.add(context, name, bytes)))
    }

    @Test
    fun aPhotoTakenWithTheCameraOpensInTheEditor() {
        launch()
        openCamera()
        click(R.id.cameraShotIv, screen()!!.requireView())
        // The shot is handled asynchronously, so this waits until an editor start is queued; peek
        // leaves it there for startedEditor.
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }

        val photo = loadedBy(startedEditor())
        // Before editing, the photo is already saved, and not empty, in a directory named
        // pending_uploads.
        assertEquals("pending_uploads", photo.parentFile!!.name)
        assertTrue(photo.length() > 0)
        // The event allows downloads, so the photo is also kept in the phone's gallery
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Scripin")
        // Exactly one file must appear in the Scripin folder under DCIM.
        waitUntil { gallery.list()?.size == 1 }
    }

    @Test
    fun theFabOnlyOpensTheCameraWhileTheEventIsOn() {
        // Two cases: a start one hour ahead must give the not-started alert, and a start at epoch
        // 0 must give the finished alert. Each ends one minute after it starts.
        for ((start, title) in listOf(Date(System.currentTimeMillis() + 3_600_000) to Translation.alerts.eventNotStartedTitle,
                Date(0) to Translation.alerts.eventFinishedTitle)) {
            event.start = start
            event.end = Date(start.time + 60_000)
            // The app reads the saved event, so each changed date is fetched from the backend by
            // PIN and saved before the launch.
            EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
            launch()
            click(R.id.fabAddIb)
            assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
            assertFalse(screen() is CameraFragment)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theEditedPhotoIsQueuedForUpload() {
        launch()
        val party = jpeg(40, 30)
        pickInGallery(openCamera(), "party.jpg", party)
        idle()
        val request = startedEditor()
        // The file handed to the editor holds exactly the bytes picked in the gallery.
        assertTrue(loadedBy(request).readBytes().contentEquals(party))

        // The editor licenses no tool: the app's upload button saves the photo as it is
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, request).setup().get()
        // The panel title reading "Editor" means the editor has finished loading its UI.
        idleUntil { editor.findViewById<TextView>(R.id.imgly_panel_title)?.text == "Editor" }
        // The action bar must hold exactly one UploadButton, or single() fails.
        editor.findViewById<ViewGroup>(R.id.imgly_editor_action_bar).children.filterIsInstance<UploadButton>().single().performClick()
        idleUntil { editor.isFinishing }
        // A cancelled editor posts nothing; the saved photo is queued
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        // Nothing is queued after the cancel.
        assertTrue(pending().isEmpty())
        // The editor's own result code and intent come back under the same request.
        shadowOf(main).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitUntil { pending().isNotEmpty() }

        // The queued item is a saved photo whose path equals the editor's RESULT_IMAGE_PATH, and
        // it is marked as read from disk.
        val photo = pending().single().mediaData as MediaData.SavedPhoto
        assertEquals(shadowOf(editor).resultIntent.getStringExtra("RESULT_IMAGE_PATH"), photo.savedPhotoPath)
        assertTrue(photo.isFromDisk)
        // Queuing the photo also closes the camera screen.
        assertFalse(screen() is CameraFragment)
    }

    @Test
    fun aRecordedVideoIsPreviewedThenQueued() {
        // A QUALITY_HIGH profile for camera 0 gives the recorder settings to start with; none of
        // its values is checked here.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
            ShadowCamcorderProfile.createProfile(0, 0, 2, 1_000_000, 30, 640, 480, 2, 3, 96_000, 44_100, 1))
        launch()
        val camera = openCamera()
        // This switches the camera screen to video; the first shot click starts recording, and the
        // second stops it and opens the preview.
        click(R.id.ivChangeCameraVideo, camera.requireView())
        click(R.id.cameraShotIv, camera.requireView())
        click(R.id.cameraShotIv, camera.requireView())

        val preview = screen() as MediaPreviewFragment
        val upload = preview.requireView().findViewById<View>(R.id.loveItTv)
        // For this short recording, the preview's upload view is visible.
        assertEquals(View.VISIBLE, upload.visibility)
        upload.performClick()
        waitUntil { pending().isNotEmpty() }
        val video = pending().single().mediaData as MediaData.Video
        // The recorded video is queued from a file in pending_uploads.
        assertEquals("pending_uploads", File(video.videoPath).parentFile!!.name)
    }

    @Test
    fun aVideoOverAMinuteIsNotOffered() {
        launch()
        // The four bytes only fill the file; its duration comes from the metadata registered below
        // for the copy's path.
        pickInGallery(openCamera(), "long.mp4", byteArrayOf(0, 0, 0, 24))
        // The picked video is copied into the upload cache; it runs 61 seconds
        val copy = File(context.cacheDir, "pending_uploads").listFiles()!!.single { it.name.endsWith(".mp4") }
        // 61000 ms is 61 seconds, one second past the one-minute limit, which is what the snackbar
        // spells as "1 minute 1 second".
        ShadowMediaMetadataRetriever.addMetadata(copy.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "61000")
        idle()

        val preview = screen() as MediaPreviewFragment
        // A refused video hides the upload view, and the reason shows in the material snackbar.
        assertEquals(View.GONE, preview.requireView().findViewById<View>(R.id.loveItTv).visibility)
        val message = preview.requireActivity().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Video is too long (1 minute 1 second). Maximum supported duration is 1 minute.", message.text)

        // Leaving the preview deletes the refused video's copy
        main.onBackPressed()
        idle()
        assertFalse(screen() is MediaPreviewFragment)
        assertFalse(copy.exists())
    }

    @Test
    fun sharedPhotosAndVideosAreQueuedAsTheyCome() {
        // Offline: the app's uploads wait
        backend.inService = false
        // Both items arrive in one ACTION_SEND_MULTIPLE launch, and each is queued.
        launch(share("a.jpg" to jpeg(40, 30), "b.mp4" to byteArrayOf(0, 0, 0, 24)))
        waitUntil { pending().size == 2 }
        // newIntent hands a third share to the activity that is already running, as when the app
        // is open, and it joins the same queue.
        controller.newIntent(share("c.jpg" to jpeg(30, 40)))
        idle()
        waitUntil { pending().size == 3 }
        // The endings are sorted so that the queue's order does not matter: two photos and one
        // video.
        assertEquals(listOf("jpg", "jpg", "mp4"), pending().map { it.fileName!!.substringAfterLast('.') }.sorted())
        // With the backend out of service, every item stays read from disk and not uploaded.
        assertTrue(pending().all { it.mediaData.isFromDisk && it.uploadedToAws == false })
    }

    /** Shares a photo into the running app; the guest then comes back to the wall, which starts the upload. */
    private fun queueAPhoto(): Intent {
        launch()
        controller.newIntent(share("a.jpg" to jpeg(40, 30)))
        waitUntil { pending().size == 1 }
        // Services started so far are cleared, so the next started service is the one caused by
        // coming back to the wall.
        shadowOf(context).clearStartedServices()
        // Pausing and then resuming stands for the guest leaving the wall and returning to it.
        controller.pause().resume()
        waitUntil { shadowOf(context).peekNextStartedService() != null }
        // The wall's refresh on coming back is answered first: answered late, its empty page would replace the new post
        waitUntil { !(main.findViewById<EasyRecyclerView>(R.id.scripelErv).getChildAt(0) as SwipeRefreshLayout).isRefreshing }
        // The service start is returned so that a test can run the service with the same intent.
        return shadowOf(context).nextStartedService.also { assertEquals(UploadMediaIntentService::class.java.name, it.component!!.className) }
    }

    private fun wall() = main.findViewById<EasyRecyclerView>(R.id.scripelErv).adapter as NewScripelAdapter

    private fun assertPostedAndShown() {
        // The queue emptying and the wall filling end separately, so both are waited for together.
        waitUntil { pending().isEmpty() && wall().getScripelList().isNotEmpty() }
        val post = backend.posts.single()
        // 40 by 30 is the size of the JPEG shared in queueAPhoto, so the post's size comes from
        // the image itself.
        assertEquals(40 to 30, post.width to post.height)
        assertEquals(listOf(post.id), wall().getScripelList().map { it.id })
        // Exactly one object is stored under event-media/ on the backend, and the local
        // pending_uploads directory is left empty.
        assertEquals(1, backend.objects.keys.count { it.startsWith("event-media/") })
        assertTrue(File(context.cacheDir, "pending_uploads").list()!!.isEmpty())
    }

    @Test
    fun theUploadServicePostsTheQueuedPhotoToTheWall() {
        val start = queueAPhoto()
        // Runs the service's command with the intent the app started it with, using flags 0 and
        // start id 1.
        Robolectric.buildService(UploadMediaIntentService::class.java, start).create().startCommand(0, 1)
        assertPostedAndShown()
    }

    @Test
    fun theUploadWorkerPostsTheQueuedPhotoToTheWall() {
        queueAPhoto()
        // The app keeps exactly one unique periodic work entry; setPeriodDelayMet lets its next
        // run go now, and the synchronous executor runs it here.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UPLOAD_SCRIPEL_WORK_TAG").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
        assertPostedAndShown()
    }

    @Test
    fun aFailedUploadStaysQueuedAndIsRetriedASecondLater() {
        val start = queueAPhoto()
        // The backend is taken out of service after the queueing, so the service's upload attempt
        // fails.
        backend.inService = false
        Robolectric.buildService(UploadMediaIntentService::class.java, start).create().startCommand(0, 1)
        // This waits until a main-looper task is scheduled in the future, which is the retry the
        // failure sets up.
        waitUntil { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > SystemClock.uptimeMillis() }
        // The retry is due exactly 1000 ms after the current uptime.
        assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis())
        assertEquals(false, pending().single().uploadedToAws)
        assertTrue(backend.posts.isEmpty())

        backend.inService = true
        // idleFor moves the clock one second forward, so the retry runs with the backend back in
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertPostedAndShown()
    }
}
