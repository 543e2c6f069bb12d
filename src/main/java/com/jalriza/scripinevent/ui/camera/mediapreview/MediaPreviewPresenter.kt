/*
 * Holds the MediaData under preview and connects the preview view to the interactor that queues
 * media for upload. The presenter registers itself as the interactor's output when it is
 * constructed. resolveArguments must run first, because every other use of mediaData depends on
 * it. The handlingUploadRequest flag blocks duplicate queuing, and it also decides on view detach
 * whether the cached media file is deleted or kept for upload.
 */
package com.jalriza.scripinevent.ui.camera.mediapreview

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.network.UploadScripelWorker
import com.jalriza.scripinevent.util.MediaUtils
import dk.nodes.arch.presentation.base.BasePresenterImpl
import timber.log.Timber

class MediaPreviewPresenter(private val addScripelToPendingUploadsInteractor: AddScripelToPendingUploadsInteractor) :
    BasePresenterImpl<MediaPreviewContract.View>(),
    MediaPreviewContract.Presenter,
    AddScripelToPendingUploadsInteractor.Output {

    /**
     * Set only by resolveArguments. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mediaData: MediaData
    private var handlingUploadRequest = false

    init {
        addScripelToPendingUploadsInteractor.output = this
    }

    override fun resolveArguments(arguments: Bundle?) {
        // A null bundle or a missing key fails this non-null cast with an exception, rather than
        // leaving mediaData unset.
        val mediaData = arguments?.getSerializable("MEDIA_DATA") as MediaData
        this.mediaData = mediaData
        runAction { it.showMediaData(mediaData) }
    }

    override fun addMediaToPendingUploadRequests() {
        Timber.d("addMediaToPendingUploadRequests")
        // Nothing in the code shown resets the flag, so each presenter instance queues at most one
        // request.
        if (handlingUploadRequest) {
            return
        }
        handlingUploadRequest = true
        addScripelToPendingUploadsInteractor.input = AddScripelToPendingUploadsInteractor.Input(mediaData)
        addScripelToPendingUploadsInteractor.run()
    }

    override fun checkVideoDuration(mediaData: MediaData) {
        if (mediaData is MediaData.Video) {
            val duration = MediaUtils.getVideoDurationInSeconds(mediaData.videoPath)
            runAction {
                // The limit is strict: a 60 s video passes, and a 61 s video shows the error.
                if (duration > 60) {
                    it.showVideoDurationTooLongError(duration)
                } else {
                    it.showVideoDurationWithinLimit()
                }
            }
        }
    }

    override fun onScripelAddedToPendingUploads() {
        Timber.d("onScripelAddedToPendingUploads")
    }

    override fun onViewDetached() {
        super.onViewDetached()
        cleanMediaCacheFileIfNeeded()
    }

    private fun cleanMediaCacheFileIfNeeded() {
        if (handlingUploadRequest.not()) {
            // Media not queued for upload, delete its cached file from the storage.
            MediaUtils.deleteCachedMediaData(mediaData)
        }
    }

    private fun startScripelUploadWorker() {
        val viewT = getView()
        if (viewT is LifecycleOwner) {
            val uploadWorkRequest = OneTimeWorkRequest.Builder(UploadScripelWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .build()
                )
                .build()
            uploadWorkRequest.id
            WorkManager.getInstance().enqueueUniqueWork("UPLOAD_SCRIPEL_WORK_TAG", ExistingWorkPolicy.REPLACE, uploadWorkRequest)
        }
    }
}
