/*
 * Reads every upload request stored in the aws_pending_uploads Paper book into a map keyed by
 * storage key. It passes that map, along with the unchanged input flag, to the output on the UI
 * thread. An entry that throws while being read is reported to Crashlytics and deleted, so it is
 * not retried on later runs.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import io.paperdb.Paper

class GetPendingScripelUploadsInteractorImpl(
    executor: Executor
) : BaseInteractor(executor), GetPendingScripelUploadsInteractor {

    override var input: Boolean? = null
    override var output: GetPendingScripelUploadsInteractor.Output? = null

    override fun execute() {
        val pendingUploads = mutableMapOf<String, ScripelUploadRequest>()
        // The key list is taken once, before any entry is deleted.
        val keys = Paper.book("aws_pending_uploads").allKeys
        keys.forEach { key ->
            try {
                // An entry that reads as null is left out of the map but stays in storage.
                Paper.book("aws_pending_uploads").read<ScripelUploadRequest>(key)?.let {
                    pendingUploads[key] = it
                }
            } catch (e: Exception) {
                // Unreadable entries are reported and dropped
                Firebase.crashlytics.recordException(e)
                Paper.book("aws_pending_uploads").delete(key)
            }
        }
        runOnUIThread {
            // The input is not used here; it is only handed back to the output.
            output?.onPendingScripelUploadRequestsLoaded(pendingUploads, input)
        }
    }
}
