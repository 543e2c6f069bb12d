/*
 * Stores one MediaData as a ScripelUploadRequest in the Paper book "aws_pending_uploads", keyed by
 * a new UUID, with uploadedToAws false and the current time as its timestamp. execute does nothing
 * if input is null. Otherwise it writes the entry and then notifies the output on the UI thread.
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

class AddScripelToPendingUploadsInteractorImpl(executor: Executor) : BaseInteractor(executor),
    AddScripelToPendingUploadsInteractor {
    override var input: AddScripelToPendingUploadsInteractor.Input? = null
    override var output: AddScripelToPendingUploadsInteractor.Output? = null

    override fun execute() {
        input?.let { input ->
            val id = UUID.randomUUID().toString()
            // The file name uses its own UUID, not the entry key; Video gets .mp4 and any other
            // kind gets .jpg.
            val mediaName = if (input.mediaData is MediaData.Video) {
                UUID.randomUUID().toString().plus(".mp4")
            } else {
                UUID.randomUUID().toString().plus(".jpg")
            }

            val requestTimestamp = System.currentTimeMillis()
            // These keys record this request, so a later crash report carries its name, data and
            // timestamp.
            Firebase.crashlytics.setCustomKey("mediaName", mediaName)
            Firebase.crashlytics.setCustomKey("mediaData", input.mediaData.toString())
            Firebase.crashlytics.setCustomKey("requestTimestamp", requestTimestamp.toString())

            val scripelUploadRequest = ScripelUploadRequest(
                requestId = id,
                fileName = mediaName,
                mediaData = input.mediaData,
                uploadedToAws = false,
                requestTimestamp = requestTimestamp
            )

            Paper.book("aws_pending_uploads").write(id, scripelUploadRequest)

            runOnUIThread {
                output?.onScripelAddedToPendingUploads()
            }
        }
    }
}
