/*
 * Contract for queuing one media file, by path and MediaType, for upload: set input and output,
 * then call run.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaType

interface AddMediaToPendingUploadsInteractor {
    var input: Input?
    var output: Output?

    fun run()

    interface Output {
        fun onMediaAddedToPendingUploads()
    }

    data class Input(
        val mediaPath: String,
        val mediaType: MediaType
    )
}
