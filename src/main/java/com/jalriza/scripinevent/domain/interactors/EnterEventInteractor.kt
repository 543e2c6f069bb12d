/*
 * Joins an event by code: set input and output, then run reports success or error text.
 */
package com.jalriza.scripinevent.domain.interactors

interface EnterEventInteractor{

    data class Input(
        val code: String
    )

    interface Output {

        fun onEventEnteredSuccess()
        fun onEventEnteredError(error: String)

    }

    var input : Input?

    var output : Output?

    fun run()

}
