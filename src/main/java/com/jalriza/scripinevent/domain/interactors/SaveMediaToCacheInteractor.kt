/*
 * Declares an interactor that takes MediaData and a saveToPhone flag and reports back the
 * resulting MediaData with its MediaType.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType

interface SaveMediaToCacheInteractor {

    data class Input(val mediaData: MediaData, val saveToPhone: Boolean)

    interface Output {
        fun onMediaSavedToCache(mediaData: MediaData, mediaType: MediaType)
    }

    var input: Input?
    var output: Output?
    fun run()
}
