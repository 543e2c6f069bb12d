/*
 * Reacts to stream error events. A token update error or a lost connection marks the stream as
 * dropped and shows the dropped-stream error, and any other error is consumed with no effect.
 */
package com.jalriza.scripinevent.ui.stream

import androidx.lifecycle.Observer
import com.jalriza.scripinevent.util.SingleEvent
import com.jalriza.scripinevent.util.consume

class StreamErrorObserver<T>(private val activity: StreamActivity) : Observer<T> {
    override fun onChanged(o: T) {
        (o as SingleEvent<StreamViewModel.StreamError>).consume {
            when (it) {
                is StreamViewModel.StreamError.UpdateTokenError,
                is StreamViewModel.StreamError.NoConnection -> {

                    activity.streamHasBeenDropped = true
                    activity.showStreamHasBeenDroppedError()

                }
                else -> {
                }
            }
        }
    }
}
