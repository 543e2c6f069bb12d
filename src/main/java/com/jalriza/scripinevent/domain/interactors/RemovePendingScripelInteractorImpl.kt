/*
 * Removes a pending upload stored in the "aws_pending_uploads" Paper book along with its cached
 * media, then notifies output on the UI thread. deleteTempFile must run before
 * removeStoredRequest, because it reads the stored request to find the media to delete.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.util.MediaUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import io.paperdb.Paper

class RemovePendingScripelInteractorImpl(executor: Executor) : BaseInteractor(executor),
    RemovePendingScripelInteractor {

    override var input: RemovePendingScripelInteractor.Input? = null
    override var output: RemovePendingScripelInteractor.Output? = null

    private fun deleteTempFile(requestId: String) {
        try {
            Paper.book("aws_pending_uploads").read<ScripelUploadRequest>(requestId)?.let { uploadRequest ->
                MediaUtils.deleteCachedMediaData(uploadRequest.mediaData)
            }

        } catch (e: Exception) {
            // On any exception the error goes to Crashlytics and the entry is deleted here, and
            // removeStoredRequest deletes it again afterwards.
            Firebase.crashlytics.recordException(e)
            Paper.book("aws_pending_uploads").delete(requestId)
        }
    }

    private fun removeStoredRequest(requestId: String) {
        Paper.book("aws_pending_uploads").delete(requestId)
    }

    override fun execute() {
        input?.let { input ->
            deleteTempFile(input.requestId)
            removeStoredRequest(input.requestId)
            // The callback runs even when the cached media could not be deleted.
            runOnUIThread { output?.onScripelUploadRequestRemoved(input.requestId) }

        }
    }
}
