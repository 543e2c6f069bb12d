/*
 * Contract for queuing a single MediaData item for upload; Output is called with no arguments once
 * the item is stored.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaData

interface AddScripelToPendingUploadsInteractor {
    var input: Input?
    var output: Output?

    fun run()

    data class Input(val mediaData: MediaData)
    interface Output {
        fun onScripelAddedToPendingUploads()
    }

}
