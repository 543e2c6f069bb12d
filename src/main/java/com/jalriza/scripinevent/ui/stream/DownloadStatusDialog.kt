/*
 * Fills a ScripinDialog.Builder with a dialog whose title and message depend on the success flag
 * given at construction. It shows the download hint on success and an unknown-error message
 * otherwise.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.views.dialog.ScripinDialog

internal class DownloadStatusDialog(
    private val activity: StreamActivity,
    private val success: Boolean
) : (ScripinDialog.Builder) -> Unit {

    override fun invoke(builder: ScripinDialog.Builder) {
        builder.title {
            if (success) Translation.alerts.success else Translation.alerts.errors
        }

        builder.info {
            if (success) Translation.liveStream.downloadHint else Translation.error.unknownError
        }

        // This is the only button, and it finishes the activity in both cases.
        builder.closeButton {
            activity.finish()
        }
    }
}
