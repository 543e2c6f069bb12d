/*
 * Returns the translated title for the start-live-stream dialog, read from Translation on each
 * call.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation

 internal object StartLiveStreamTitle : () -> String {
    override fun invoke(): String {
        return Translation.liveStream.startLiveStreamDialogTitle
    }
}
