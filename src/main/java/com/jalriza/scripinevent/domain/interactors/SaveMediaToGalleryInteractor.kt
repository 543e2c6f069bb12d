/*
 * Contract for copying a file of a given media type into the gallery; callers set input and
 * output, then call run.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaType
import java.io.File

interface SaveMediaToGalleryInteractor {

    data class Input(
        val file: File,
        val mediaType: MediaType
    )

    interface Output {

        fun onMediaSavedToGallery()
    }


    var input: Input?
    var output: Output?

    fun run()
}
