/*
 * Returns the translated start-now label, read from Translation on each call.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation

internal object StartNowText : () -> String {
    override fun invoke(): String {
        return Translation.liveStream.startNow
    }
}
