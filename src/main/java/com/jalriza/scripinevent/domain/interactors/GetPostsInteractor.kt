/*
 * Callers set the nullable input and output, then call run; failures are reported through onError.
 */
package com.jalriza.scripinevent.domain.interactors

interface GetPostsInteractor {
    var input: GetPostsInteractor.Input?
    var output: GetPostsInteractor.Output?
    fun run()

    data class Input(val i: Int)

    interface Output {
        fun onError(errorMessage: String)
    }

}
