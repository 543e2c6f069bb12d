/*
 * Contract for uploading a request's media to AWS, with separate callbacks for success, upload
 * errors and a missing media file.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface UploadMediaToAwsTask : Task {
    var output: Output?
    var input: Input?

    data class Input(val scripelUploadRequest: ScripelUploadRequest)

    interface Output {
        fun onMediaUploadedToAws(scripelUploadRequest: ScripelUploadRequest)
        fun onUploadToAwsError(e: MediaUploadException)
        fun onMediaFileNotFound(scripelUploadRequest: ScripelUploadRequest)
    }
}
