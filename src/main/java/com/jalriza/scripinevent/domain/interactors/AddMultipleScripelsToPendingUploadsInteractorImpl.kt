/*
 * Turns each MediaData in the input list into a ScripelUploadRequest and stores it in the Paper
 * book "aws_pending_uploads", keyed by a fresh UUID. execute does nothing when input is null. Once
 * every item is written, the output receives the original list on the UI thread.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

import io.paperdb.Paper

import java.util.UUID

class AddMultipleScripelsToPendingUploadsInteractorImpl(executor: Executor) : BaseInteractor(executor),
    AddMultipleScripelsToPendingUploadsInteractor {
    override var input: AddMultipleScripelsToPendingUploadsInteractor.Input? = null
    override var output: AddMultipleScripelsToPendingUploadsInteractor.Output? = null

    override fun execute() {
        input?.let { input ->
            input.mediaList.forEach { mediaData ->
                val id = UUID.randomUUID().toString()
                // The stored file name comes from a second UUID, separate from the entry key, and
                // ends in .mp4 for Video and .jpg for any other MediaData kind.
                val mediaName = if (mediaData is MediaData.Video) {
                    UUID.randomUUID().toString().plus(".mp4")
                } else {
                    UUID.randomUUID().toString().plus(".jpg")
                }

                val requestTimestamp = System.currentTimeMillis()
                // These Crashlytics keys are overwritten for each item, so a crash report shows
                // only the values of the item being processed at that moment.
                Firebase.crashlytics.setCustomKey("mediaName", mediaName)
                Firebase.crashlytics.setCustomKey("mediaData", mediaData.toString())
                Firebase.crashlytics.setCustomKey("requestTimestamp", requestTimestamp.toString())

                val scripelUploadRequest = ScripelUploadRequest(
                    requestId = id,
                    fileName = mediaName,
                    mediaData = mediaData,
                    uploadedToAws = false,
                    requestTimestamp = requestTimestamp
                )

                Paper.book("aws_pending_uploads").write(id, scripelUploadRequest)
            }

            runOnUIThread {
                output?.onScripelsAddedToPendingUploads(input.mediaList)
            }
        }
    }
}
