/*
 * Configures a ScripinDialog builder for StreamActivity with a title, an info text and an icon
 * button that starts a video session and hides the paused-stream layout. A close button finishes
 * the activity instead.
 */
package com.jalriza.scripinevent.ui.stream

import android.view.View
import android.widget.LinearLayout
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

class FirstTimeDialogConfig(private val activity: StreamActivity) : (ScripinDialog.Builder) -> Unit {
    override fun invoke(builder: ScripinDialog.Builder) {
        with(builder) {
            title(StartLiveStreamTitle)
            info(StartLiveStreamMessage)
            iconButton {
                drawableRes { R.drawable.ic_live_stream }
                text(StartNowText)
                listener {
                    activity.createVideoSession()
                    // Runs only when the icon button is tapped, and hides the paused layout after
                    // the video session is requested.
                    activity.findViewById<LinearLayout>(R.id.ownerStreamPausedLl).visibility = View.GONE
                }
                // The close button belongs to the dialog, not to the icon button.
                builder.closeButton { activity.finish() }
            }
        }
    }
}
