/*
 * Marks a pending upload request in the aws_pending_uploads Paper book as uploaded. execute reads
 * the cached entry by request id and writes back a copy with uploadedToAws set. It then hands that
 * copy to output on the UI thread. If no entry exists under the id, nothing is written or
 * reported.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import io.paperdb.Paper

class SetScripelUploadStatusSuccessfulInteractorImpl(executor: Executor) : BaseInteractor(executor),
    SetScripelUploadStatusSuccessfulInteractor {

    override var input: SetScripelUploadStatusSuccessfulInteractor.Input? = null
    override var output: SetScripelUploadStatusSuccessfulInteractor.Output? = null

    override fun execute() {
        input?.let { input ->
            val uploadRequest = input.scripelUploadRequest
            val requestId = uploadRequest.requestId

            try {
                val cacheUploadRequest = Paper.book("aws_pending_uploads").read<ScripelUploadRequest>(requestId)

                cacheUploadRequest?.let {updateRequest ->
                    val editiedUploadRequest = updateRequest.copy(uploadedToAws = true)

                    Paper.book("aws_pending_uploads").write(requestId, editiedUploadRequest)

                    runOnUIThread {
                        output?.onScripelUploadRequestStatusSet(editiedUploadRequest)
                    }
                }
            } catch (ex: Exception) {
                // If reading or writing throws, the exception goes to Crashlytics and the entry is
                // deleted instead of staying in the book.
                Firebase.crashlytics.recordException(ex)
                Paper.book("aws_pending_uploads").delete(requestId)
            }
        }
    }
}
