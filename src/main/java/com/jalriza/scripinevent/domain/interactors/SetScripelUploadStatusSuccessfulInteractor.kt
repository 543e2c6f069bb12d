/*
 * Contract for marking a stored upload request as uploaded; input carries the request and output
 * receives the updated copy after run.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface SetScripelUploadStatusSuccessfulInteractor {
    data class Input(
        val scripelUploadRequest: ScripelUploadRequest
    )

    interface Output {
        fun onScripelUploadRequestStatusSet(scripelUploadRequest: ScripelUploadRequest)
    }

    var input: Input?
    var output: Output?

    fun run()
}
