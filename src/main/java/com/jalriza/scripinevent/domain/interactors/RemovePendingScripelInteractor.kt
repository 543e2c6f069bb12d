package com.jalriza.scripinevent.domain.interactors

interface RemovePendingScripelInteractor : Interactor {
    override var output: Output?
    override var input: Input?

    data class Input(val requestId: String)

    interface Output {
        // Called with the same requestId that was passed in.
        fun onScripelUploadRequestRemoved(requestId: String)
    }
}
