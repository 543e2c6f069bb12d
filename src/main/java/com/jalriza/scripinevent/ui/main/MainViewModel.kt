/*
 * Holds shared UI state for the main screen: a pick-media request holder, a connection-status
 * stream, and a signal that is re-emitted as a fresh SingleEvent each time onSavedEventUpdated is
 * called. MainActivity observes that signal to refresh its status bar.
 */
package com.jalriza.scripinevent.ui.main

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalriza.scripinevent.domain.model.PickMediaEvent
import com.jalriza.scripinevent.domain.model.other.ConnectionStatusLiveData
import com.jalriza.scripinevent.util.SingleEvent

class MainViewModel(app: Application) : AndroidViewModel(app) {
    val pickMediaEvent = MutableLiveData<PickMediaEvent>()

    val connectionStatusLiveData = ConnectionStatusLiveData(getApplication<Application>())

    /**
     * Starts with an initial SingleEvent, so a new observer receives a value as soon as it
     * subscribes.
     */
    private val _savedEventUpdated = MutableLiveData<SingleEvent<Unit>>(SingleEvent())

    val savedEventUpdated: LiveData<SingleEvent<Unit>>
        get() = _savedEventUpdated

    fun onSavedEventUpdated() {
        // Uses setValue, so this must be called on the main thread.
        _savedEventUpdated.value = SingleEvent()
    }

}
