/*
 * Contract for changing the user's name, with success or failure reported through Output.
 */
package com.jalriza.scripinevent.domain.interactors

interface ChangeUserNameInteractor {

    var input: Input?
    var output: Output?

    fun run()

    interface Output {
        fun onChangeNameSuccess()
        fun onChangeNameFail()
    }

    data class Input(val userName: String)

}
