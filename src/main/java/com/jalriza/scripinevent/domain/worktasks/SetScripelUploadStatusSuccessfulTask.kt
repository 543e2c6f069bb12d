/*
 * Contract for marking a stored upload request as uploaded by its id, which returns the updated
 * request.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface SetScripelUploadStatusSuccessfulTask : Task {
    var output: Output?
    var input: Input?

    data class Input(val uploadedRequestId: String)

    interface Output {
        fun onScripelUploadRequestStatusSet(uploadedRequest: ScripelUploadRequest)
    }
}
