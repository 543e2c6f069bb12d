/*
 * Fills a ScripinDialog.Builder with an error dialog for a failed connection to the stream
 * network. Both the OK button and the close button finish the activity, so either way of
 * dismissing it leaves the stream screen.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

internal class ConnectionFailDialog(
    private val activity: StreamActivity
) : (ScripinDialog.Builder) -> Unit {

    override fun invoke(builder: ScripinDialog.Builder) {
        builder.title {
            Translation.error.errorTitle
        }

        // Can't connect to the stream network, check your network firewall and configurations.
        builder.info {
            "Unable to connect to the stream network, check your network firewall configurations"
        }

        // Unlike the close button, this button needs a label as well as its listener.
        builder.positiveButton {
            text {
                Translation.defaultSection.ok
            }

            listener {
                activity.finish()
            }
        }

        builder.closeButton {
            activity.finish()
        }
    }
}
