/*
 * Declares removing a pending upload request by its id and confirming the removal to Output.
 */
package com.jalriza.scripinevent.domain.interactors

interface RemovePendingScripelInteractor {
    var output: Output?
    var input: Input?
    fun run()

    data class Input(val requestId: String)

    interface Output {
        fun onScripelUploadRequestRemoved(requestId: String)
    }
}
