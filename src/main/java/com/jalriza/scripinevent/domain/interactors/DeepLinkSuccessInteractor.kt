/*
 * Contract that takes an event id and reports success or failure through no-argument callbacks
 * after run.
 */
package com.jalriza.scripinevent.domain.interactors

interface DeepLinkSuccessInteractor {
    data class Input(val eventId: Int)

    var input: Input?

    var onSuccessCallback: (() -> Unit)?

    var onFailureCallback: (() -> Unit)?

    fun run()
}
