/*
 * Fills a ScripinDialog builder with the translated dropped-stream title and info, plus an OK
 * button that finishes StreamActivity.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

class StreamDroppedErrorDialogConfig(private val activity: StreamActivity) : (ScripinDialog.Builder) -> Unit {
    override fun invoke(builder: ScripinDialog.Builder) {
        with(builder) {
            title { Translation.liveStream.streamHasBeenDroppedTitle }
            info { Translation.liveStream.streamHasBeenDroppedInfo }
            positiveButton {
                text { Translation.defaultSection.ok }
                listener { activity.finish() }
            }
            // Closing takes the same path as OK, so either button leaves the stream screen after a
            // drop.
            closeButton { activity.finish() }
        }
    }
}
