/*
 * Contract for storing media from a path into the gallery; output reports either completion or an
 * error string.
 */
package com.jalriza.scripinevent.domain.interactors

interface StoreMediaToGalleryInteractor {

    data class Input(
        val mediaPath: String
    )

    interface Output {

        fun onMediaStoredToGallery()

        fun onStoreMediaError(errorString: String)
    }


    var input: Input?
    var output: Output?

    fun run()
}
