/*
 * Holds the download screen's state as flows and fills scripels from FetchScripelsInteractor. init
 * wires the interactor's callbacks, sets its input and then starts the first load; each later call
 * to loadScripels runs the interactor again, and its results are appended. selected,
 * downloadTotal, currentItem and singleSelection are only given starting values here.
 */
package com.jalriza.scripinevent.ui.snappy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.util.SingleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DownloadViewModel(
    private val fetchScripelsInteractor: FetchScripelsInteractor
) : ViewModel() {
    val scripels = MutableStateFlow<List<Scripel>>(emptyList())
    val selected = MutableStateFlow<List<Scripel>>(emptyList())
    val downloadTotal = MutableStateFlow(0)
    val currentItem = MutableStateFlow(0)
    val singleSelection = MutableStateFlow<SingleEvent<Scripel>?>(null)

    init {
        // Results arrive only through these callbacks, so output has to be set before the load at
        // the end of init.
        fetchScripelsInteractor.output = (object: FetchScripelsInteractor.Output {
            // Errors are dropped, so scripels just keeps its current value.
            override fun onError(error: String) { }
            // For example, with posts 1 and 2 shown and data holding 2 and 3, only 3 is appended,
            // giving 1, 2, 3.
            override fun onScribelsLoaded(data: List<Scripel>, lastLoaded: Boolean?) {
                // Appends the posts not shown yet: after the last page, the next load fetches the
                // first page again.
                scripels.value = scripels.value + data.filter { new -> scripels.value.none { it.id == new.id } }
            }

            override fun showPrintScreen(data: List<Scripel>) {
                // Unlike page loads, this path appends the data without checking ids.
                scripels.value = scripels.value + data
            }
        })

        // The input is fixed once here and reused by every later run.
        fetchScripelsInteractor.input = (
            FetchScripelsInteractor.Input(
                false,
                false,
                SortOrder.ASCENDING
            )
        )

        loadScripels()
    }

    fun loadScripels() {
        // The run is tied to the ViewModel's scope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            fetchScripelsInteractor.run()
        }
    }
}
