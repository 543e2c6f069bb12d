/*
 * Describes the contract for uploading a saved photo or video of a ScripelUploadRequest to AWS:
 * callers set input and output, then call run, and results arrive through Output callbacks.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface UploadMediaToAwsInteractor {
    /**
     * requestId is carried alongside the request that holds the media and file name.
     */
    data class Input(val requestId: String,val scripelUploadRequest: ScripelUploadRequest)

    interface Output {
        fun onMediaUploadedToAws(scripelUploadRequest: ScripelUploadRequest)
        fun onMediaFileNotFound(path: String)
        fun onUploadToAwsError(mediaUploadException: MediaUploadException)
    }

    var input: UploadMediaToAwsInteractor.Input?
    var output: UploadMediaToAwsInteractor.Output?

    fun run()
}
