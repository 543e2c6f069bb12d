/*
 * Contract for queuing a list of MediaData items for upload; Output gets the same list back once
 * they are queued.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaData

interface AddMultipleScripelsToPendingUploadsInteractor {
    var input: Input?
    var output: Output?

    fun run()

    data class Input(val mediaList: List<MediaData>)
    interface Output {
        fun onScripelsAddedToPendingUploads(list: List<MediaData>)
    }
}
