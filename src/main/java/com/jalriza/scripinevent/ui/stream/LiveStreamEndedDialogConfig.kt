/*
 * Fills a ScripinDialog builder with the translated stream-ended title and message, plus a
 * stop-streaming button whose tap finishes StreamActivity.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

class LiveStreamEndedDialogConfig(private val activity: StreamActivity) : (ScripinDialog.Builder) -> Unit {
    override fun invoke(builder: ScripinDialog.Builder) {
        with(builder) {
            title { Translation.liveStream.streamEndedDialogTitle }
            info { Translation.liveStream.streamEndedDialogMessage }
            positiveButton {
                text { Translation.liveStream.yesStopStreaming }
                listener { activity.finish() }
            }
            // Closing also finishes the activity, so neither button keeps the stream screen open.
            closeButton { activity.finish() }
        }
    }
}
