/*
 * Runs the upload path step by step as the worker would: ScripelFabPresenterImpl queues media in
 * Paper's aws_pending_uploads book, then tasks read the queue, upload the file to the backend's
 * object store, mark the entry, post it, and remove the entry and the file. The steps must run in
 * this order, since a post names an object that is already uploaded. The paging test runs
 * FetchScripelsInteractorImpl's work by hand to show that it keeps only answers to its latest
 * request.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.data.api.GuestSignedIn
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractorImpl
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractorImpl
import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.ui.main.fab.ScripelFabPresenterImpl
import dk.nodes.arch.domain.executor.Executor
import io.paperdb.Paper
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The wall's paging, and a photo's way from the upload queue to a post through the tasks the upload worker runs. */
@RunWith(RobolectricTestRunner::class)
class UploadTest : GuestSignedIn() {

    private fun pending(): List<ScripelUploadRequest> {
        var requests: List<ScripelUploadRequest>? = null
        // The output is called during execute, since requests is read straight after it.
        GetPendingScripelUploadsTaskImpl().apply {
            output = object : GetPendingScripelUploadsTask.Output {
                override fun onPendingScripelUploadsAvailable(value: List<ScripelUploadRequest>) { requests = value }
            }
        }.execute()
        return requests!!
    }

    private fun upload(request: ScripelUploadRequest): Any {
        var result: Any? = null
        // The task answers later through one of three outputs; whichever fires is stored, so the
        // caller compares it with the expected request or exception.
        UploadMediaToAwsTaskImpl(api).apply {
            input = UploadMediaToAwsTask.Input(request)
            output = object : UploadMediaToAwsTask.Output {
                override fun onMediaUploadedToAws(scripelUploadRequest: ScripelUploadRequest) { result = scripelUploadRequest }
                override fun onUploadToAwsError(e: MediaUploadException) { result = e }
                override fun onMediaFileNotFound(scripelUploadRequest: ScripelUploadRequest) { result = e(scripelUploadRequest) }
            }
        }.execute()
        waitUntil { result != null }
        return result!!
    }

    /**
     * Built per request, so tests can compare it with what the task reported.
     */
    private fun e(request: ScripelUploadRequest) = MediaUploadException.AwsUploadFailedMediaNotFoundException(request)

    @Test
    fun postsComeInPagesAndRefreshStartsOver() {
        backend.pageSize = 2
        // Reversed into newest-first wall order: with pages of two, the first page is ids[0] and
        // ids[1] and the second ids[2].
        val ids = (1..3).map { backend.addPost(event, backend.users.single()).id }.reversed()
        val pages = mutableListOf<List<Int>>()
        val refreshes = mutableListOf<Boolean?>()
        // A request executes only once the wall's next request has replaced input
        val asked = mutableListOf<Runnable>()
        // Only collects runnables, so the test decides when each request runs; UI-thread work goes
        // to the real executor.
        val later = object : Executor {
            override fun execute(runnable: Runnable) { asked += runnable }
            override fun runOnUIThread(block: () -> Unit) = executor.runOnUIThread(block)
        }
        val interactor = FetchScripelsInteractorImpl(later, api, CompositeDisposable())
        interactor.output = object : FetchScripelsInteractor.Output {
            override fun showPrintScreen(scripels: List<Scripel>) {}
            override fun onScribelsLoaded(scripels: List<Scripel>, refresh: Boolean?) { pages += scripels.map { it.id }; refreshes += refresh }
            override fun onError(msg: String) {}
        }
        // Each round asks with one refresh value and flips input before running the queued work,
        // yet the page matches what was asked, so the request's values are taken when run is
        // called.
        for (refresh in listOf(true, false, true)) {
            val loaded = pages.size
            interactor.input = FetchScripelsInteractor.Input(fetchAll = false, refresh = refresh, sortOrder = SortOrder.DESCENDING)
            interactor.run()
            interactor.input = interactor.input!!.copy(refresh = !refresh)
            asked.removeAt(0).run()
            waitUntil { pages.size > loaded }
        }
        // true, false, true gives the first page, the next page, then the first page again: a
        // refresh starts over at the newest posts.
        assertEquals(listOf(ids.take(2), ids.drop(2), ids.take(2)), pages)
        assertEquals(listOf(true, false, true), refreshes)

        // A next page asked for before a refresh is dropped, even when it arrives first
        interactor.input = interactor.input!!.copy(refresh = false)
        interactor.run()
        // A refresh is then asked; both runnables run in the order asked, next page first.
        interactor.input = interactor.input!!.copy(refresh = true)
        interactor.run()
        asked.removeAt(0).run()
        asked.removeAt(0).run()
        waitUntil { pages.size > 3 }
        // A quiet 200 ms gives a late next-page answer time to arrive, so the check sees it
        // dropped and not just delayed.
        val settled = System.currentTimeMillis() + 200
        waitUntil { System.currentTimeMillis() > settled }
        assertEquals(listOf(ids.take(2)), pages.drop(3))
    }

    @Test
    fun queuedPhotoIsUploadedPostedAndRemoved() {
        val photo = File(context.cacheDir, "photo.png")
        // A real 40 by 30 PNG, whose size the post is later checked to carry.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        val fab = ScripelFabPresenterImpl(AddMultipleScripelsToPendingUploadsInteractorImpl(executor), AddScripelToPendingUploadsInteractorImpl(executor))
        fab.addPending(MediaData.SavedPhoto(photo.path, 0, MediaCameraFacing.Back, false))
        // Queuing runs on the executor, so the Paper book is polled until the entry appears.
        waitUntil { Paper.book("aws_pending_uploads").allKeys.isNotEmpty() }

        // The worker uploads what is not on S3 yet, marks it, then posts what is
        val queued = pending().single { it.uploadedToAws == false }
        // On success the task answers with the same request it was given.
        assertEquals(queued, upload(queued))
        // Marking rewrites the stored entry: the one pending request now has uploadedToAws true
        // and keeps its file name.
        SetScripelUploadStatusSuccessfulTaskImpl().apply { input = SetScripelUploadStatusSuccessfulTask.Input(queued.requestId) }.execute()
        val uploaded = pending().single()
        assertEquals(true, uploaded.uploadedToAws)
        assertEquals(queued.fileName, uploaded.fileName)

        var posted: ScripelUploadRequest? = null
        PostScripelTaskImpl(api).apply {
            input = PostScripelTask.Input(uploaded)
            output = object : PostScripelTask.Output {
                override fun onScripelPosted(scripelUploadRequest: ScripelUploadRequest) { posted = scripelUploadRequest }
                override fun onPostScripelError(errorMessage: String) = throw AssertionError(errorMessage)
            }
        }.execute()
        waitUntil { posted != null }
        // Removal takes the request the post answer returned and deletes both its queue entry and
        // the media file.
        RemovePendingScripelTaskImpl().apply { input = RemovePendingScripelTask.Input(posted!!) }.execute()

        assertTrue(pending().isEmpty())
        assertFalse(photo.exists())
        val post = backend.posts.single()
        assertEquals(40 to 30, post.width to post.height)
        assertTrue(post.url!!.endsWith(queued.fileName!!))
    }

    @Test
    fun sharedItemsAreQueuedTogetherVideosAsMp4() {
        val fab = ScripelFabPresenterImpl(AddMultipleScripelsToPendingUploadsInteractorImpl(executor), AddScripelToPendingUploadsInteractorImpl(executor))
        fab.addPending(listOf(MediaData.Video("/v.mp4", MediaCameraFacing.Unknown, true), MediaData.SavedPhoto("/p.jpg", 0, MediaCameraFacing.Unknown, true)))
        waitUntil { Paper.book("aws_pending_uploads").allKeys.size == 2 }
        // Maps each queued item's media type to the text after the first dot of its generated file
        // name.
        val names = pending().associate { it.mediaData::class.simpleName to it.fileName!!.substringAfter('.') }
        assertEquals(mapOf("Video" to "mp4", "SavedPhoto" to "jpg"), names)
        assertTrue(pending().all { it.uploadedToAws == false })
    }

    @Test
    fun aMissingMediaFileIsReportedAndNotUploaded() {
        // The path names a file that was never written, so the task takes its media-not-found
        // branch and the object store stays empty.
        val request = ScripelUploadRequest("r1", "gone.jpg", MediaData.SavedPhoto(File(context.cacheDir, "gone.jpg").path, 0, MediaCameraFacing.Front, true), false)
        assertEquals(e(request), upload(request))
        assertTrue(backend.objects.isEmpty())
    }
}
