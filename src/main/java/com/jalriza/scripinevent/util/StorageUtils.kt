/*
 * Joins the public DCIM directory with Settings.DIRECTORY_SCRIPIN_SAVED_MEDIA. It only computes an
 * absolute path and creates nothing on disk.
 */
package com.jalriza.scripinevent.util

import android.os.Environment
import java.io.File

object StorageUtils {

    /**
     * DCIM/Scripin in shared storage, where saved media go. The folder is made by the copy.
     */
    fun getScripinDcimMediaDirectoryPath(): String =
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            Settings.DIRECTORY_SCRIPIN_SAVED_MEDIA
        ).absolutePath
}
