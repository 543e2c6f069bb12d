/*
 * Wraps Utils.getFileNameByUri and turns an empty result into null as well, so callers need to
 * test only for null.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.net.Uri
import com.jalriza.scripinevent.views.camera.Utils

object CommonUtils {

    /**
     * The file path behind uri (see [Utils.getFileNameByUri]), or null when none is known.
     */
    fun getPath(context: Context, uri: Uri): String? =
        Utils.getFileNameByUri(context, uri)?.takeIf { it.isNotEmpty() }
}
