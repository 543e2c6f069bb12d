/*
 * Shows and returns an indeterminate ProgressDialog with no title or message that the user cannot
 * cancel, so the caller has to keep it and dismiss it.
 */
package com.jalriza.scripinevent.util

import android.app.Activity
import android.app.ProgressDialog

/**
 * The app's busy indicator: a spinner dialog that the user can't dismiss.
 */
object ProcessDialog {

    fun show(activity: Activity): ProgressDialog =
        ProgressDialog.show(activity, null, null, true, false)
}
