/*
 * Sets the contract for posting a ScripelUploadRequest: callers set input and output, call run,
 * then receive the posted request or an error message.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface PostScripelInteractor {
    var input: PostScripelInteractor.Input?
    var output: PostScripelInteractor.Output?
    fun run()

    data class Input(val scripelUploadRequestId: String, val scripelUploadRequest: ScripelUploadRequest)

    interface Output {
        fun onScripelPosted(scripelUploadRequest: ScripelUploadRequest)
        fun onPostScripelError(errorMessage: String)
    }
}
