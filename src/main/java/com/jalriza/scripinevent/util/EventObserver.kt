package com.jalriza.scripinevent.util

import androidx.lifecycle.Observer

/**
 * An [Observer] for [SingleEvent]s, simplifying the pattern of checking if the [SingleEvent]'s content has
 * already been handled.
 *
 * [onEventUnconsumedContent] is *only* called if the [SingleEvent]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<SingleEvent<T>?> {
    /**
     * Null events are ignored. Once any observer consumes an event, others observing the same
     * event get nothing.
     */
    override fun onChanged(event: SingleEvent<T>?) {
        event?.consume()?.let {
            onEventUnconsumedContent(it)
        }
    }
}
