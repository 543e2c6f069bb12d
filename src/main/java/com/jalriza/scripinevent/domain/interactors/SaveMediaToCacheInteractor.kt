package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType

interface SaveMediaToCacheInteractor : Interactor {

    data class Input(val mediaData: MediaData, val saveToPhone: Boolean)

    /**
     * The media data is handed back together with a MediaType value for it.
     */
    interface Output {
        fun onMediaSavedToCache(mediaData: MediaData, mediaType: MediaType)
    }

    override var input: Input?
    override var output: Output?
}
