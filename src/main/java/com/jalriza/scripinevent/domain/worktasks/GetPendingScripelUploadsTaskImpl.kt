/*
 * Loads every stored pending upload request from the "aws_pending_uploads" Paper book and hands
 * them to output in one list. The list can be empty. Any entry that fails to read is reported to
 * Crashlytics and deleted, so one unreadable entry cannot break later runs. If output is null the
 * collected list is discarded.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import io.paperdb.Paper

class GetPendingScripelUploadsTaskImpl : GetPendingScripelUploadsTask {

    override var output: GetPendingScripelUploadsTask.Output? = null

    override fun execute() {
        val allPendingScripelUploadRequests = mutableListOf<ScripelUploadRequest>()
        val keys = Paper.book("aws_pending_uploads").allKeys
        for (key in keys) {
            try {
                val scripelUploadRequest =
                    Paper.book("aws_pending_uploads").read<ScripelUploadRequest>(key)
                scripelUploadRequest?.let {
                    allPendingScripelUploadRequests.add(it)
                }
            } catch (e: Exception) {
                // Deleting the key here drops the pending upload for good, so its media is no
                // longer retried from this book.
                Firebase.crashlytics.recordException(e)
                Paper.book("aws_pending_uploads").delete(key)
            }
        }
        output?.onPendingScripelUploadsAvailable(allPendingScripelUploadRequests)
    }
}
