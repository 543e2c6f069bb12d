/*
 * Watches a flag, and once it is true, disconnects the video session and shows a dialog that
 * cannot be cancelled, whose two buttons both finish the activity.
 */
package com.jalriza.scripinevent.ui.stream

import androidx.lifecycle.Observer
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.scripinDialog

class LiveStreamEndedObserver<T>(private val activity: StreamActivity) : Observer<T> {
    override fun onChanged(o: T) {
        // The value is cast to a nullable Boolean, so null or false does nothing.
        if ((o as Boolean?) == true) {
            activity.videoSession?.disconnect()
            val dialog = scripinDialog {
                title { "Max duration reached" }
                info { Translation.liveStream.guestMaxStreamDurationMessage }
                positiveButton {
                    text { Translation.defaultSection.ok }
                    listener { activity.finish() }
                }
                closeButton {
                    activity.finish()
                }
            }
            // Only the button and close action, which both finish the activity, can dismiss this
            // dialog.
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "LiveStreamEndedDialog")
        }
    }
}
