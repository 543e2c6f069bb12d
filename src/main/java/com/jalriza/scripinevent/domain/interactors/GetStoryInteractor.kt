/*
 * Loads the story through run and reports it to Output, so output has to be set first for the
 * result to reach anyone.
 */
package com.jalriza.scripinevent.domain.interactors

interface GetStoryInteractor {
    /*

    OUTPUT

     */

    var output: Output?

    /*

    ACTION

     */

    fun run()

    /*

    CALLBACK

     */

    interface Output {
        /**
         * Success and failure come through separate callbacks; the error is passed as text.
         */
        fun onStoryLoaded(story: String)

        fun onError(error: String)
    }
}
