/*
 * Declares a callback-style fetch contract: callers set input (fetch-all, refresh, sort order) and
 * output, then call run, and results or errors come back through output.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.model.SortOrder

interface FetchScripelsInteractor {

    fun run()

    var input: Input?
    var output: Output?

    data class Input(
        var fetchAll: Boolean,
        var refresh: Boolean,
        var sortOrder: SortOrder
    )

    interface Output {
        fun showPrintScreen(scripels: List<Scripel>)
        fun onScribelsLoaded(scripels: List<Scripel>, refresh: Boolean?)
        fun onError(msg: String)
    }
}
