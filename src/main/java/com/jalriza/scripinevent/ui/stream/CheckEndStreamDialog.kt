/*
 * Fills a ScripinDialog.Builder with a dialog that asks whether to end the live stream. Confirming
 * stops the stream, clears the view count and then shows the stream-ended dialog through the
 * activity. The negative button only sets its label.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

internal class CheckEndStreamDialog(
    private val activity: StreamActivity
) : (ScripinDialog.Builder) -> Unit {

    override fun invoke(builder: ScripinDialog.Builder) {
        builder.title {
            Translation.liveStream.endStreamCheckDialogTitle
        }

        builder.info {
            Translation.liveStream.endStreamCheckDialogMessage
        }


        builder.positiveButton {
            text {
                Translation.liveStream.yesStopStreaming
            }

            listener {
                // Stops the stream before the ended dialog opens, so the dialog never appears
                // while the stream is still running.
                activity.viewModel.stopStream(activity.streamId)
                activity.viewModel.clearViewCount()
                activity.showLiveStreamEndedDialog()
            }
        }

        builder.negativeButton {
            text {
                Translation.liveStream.oopsNoGoBack
            }
        }


    }
}
