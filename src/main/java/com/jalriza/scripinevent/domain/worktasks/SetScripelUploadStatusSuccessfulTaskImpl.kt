/*
 * Marks a stored upload request as uploaded in the "aws_pending_uploads" Paper book. It reads the
 * entry by the id from input, writes back a copy with uploadedToAws set to true, and passes that
 * copy to output. A null input or a missing entry ends the call with no callback.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import io.paperdb.Paper

class SetScripelUploadStatusSuccessfulTaskImpl : SetScripelUploadStatusSuccessfulTask {

    override var output: SetScripelUploadStatusSuccessfulTask.Output? = null
    override var input: SetScripelUploadStatusSuccessfulTask.Input? = null

    override fun execute() {
        val uploadedRequestId = input?.uploadedRequestId
        uploadedRequestId?.let {
            try {
                // The ?: return exits execute entirely when no entry exists for this id.
                val scripelUploadRequest =
                    Paper.book("aws_pending_uploads").read<ScripelUploadRequest>(uploadedRequestId)
                        ?: return
                // The entry is overwritten with uploadedToAws set, so it stays in the book and is
                // not removed.
                val uploadedRequest = scripelUploadRequest.copy(uploadedToAws = true)
                Paper.book("aws_pending_uploads").write(uploadedRequestId, uploadedRequest)
                output?.onScripelUploadRequestStatusSet(uploadedRequest)
            } catch (e: Exception) {
                // On any read or write failure the error is reported and the entry is deleted, so
                // output is not called.
                Firebase.crashlytics.recordException(e)
                Paper.book("aws_pending_uploads").delete(uploadedRequestId)
            }
        }
    }
}
