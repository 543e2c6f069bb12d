/*
 * Declares loading a user's scripels page by page or all at once, with results and errors sent to
 * Output.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.model.SortOrder

interface ProfileInteractor {
    var output: Output?
    var input: Input?
    fun run()

    /**
     * refresh restarts paging, and fetchAll selects the one-shot list passed to showPrintScreen.
     */
    data class Input(var sortOrder: SortOrder = SortOrder.DESCENDING, var refresh: Boolean, var fetchAll : Boolean)

    interface Output {
        fun onScribelsLoaded(scripels: List<Scripel>, refresh: Boolean?)
        fun onError(message: String)
        fun showPrintScreen(allScripels: List<Scripel>)
    }

}
