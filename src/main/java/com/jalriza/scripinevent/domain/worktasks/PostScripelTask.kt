/*
 * Contract for posting a scripel: the caller sets input and output, calls execute, and gets either
 * a posted or an error callback.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface PostScripelTask : Task {

    var output: Output?
    var input: Input?

    data class Input(val scripelUploadRequest: ScripelUploadRequest)

    interface Output {
        fun onScripelPosted(scripelUploadRequest: ScripelUploadRequest)
        fun onPostScripelError(errorMessage: String)
    }
}
