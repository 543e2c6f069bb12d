/*
 * Copies a media file into a public gallery folder and then asks the media scanner to index it.
 * execute reads input, and saveMediaToGalleryFolder builds a timestamped destination under DCIM
 * and copies the file there. Only when that returns a non-null file does execute broadcast the
 * scan request and notify output on the UI thread. A failed copy is logged and produces no
 * callback.
 */
package com.jalriza.scripinevent.domain.interactors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.util.MediaUtils
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class SaveMediaToGalleryInteractorImpl(
    executor: Executor,
    val context: Context
) : BaseInteractor(executor),
    SaveMediaToGalleryInteractor {

    override var input: SaveMediaToGalleryInteractor.Input? = null
    override var output: SaveMediaToGalleryInteractor.Output? = null

    /**
    Copies the file into DCIM/Scripin under a timestamped name
     */
    private fun saveMediaToGalleryFolder(file: File, type: MediaType): File? {

        val sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        // The name has second precision, so two saves of the same type within one second resolve
        // to the same destination path.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val filename = "$timeStamp.${type.fileExtension}"

        // File joins the DCIM path and this child string, so the copy lands in a Scripin
        // subfolder.
        val destFile = File(sdCard, "${File.separator}Scripin${File.separator}$filename")

        try {
            MediaUtils.copyFile(file, destFile)
        } catch (ex: IOException) {
            Timber.d(ex)
            return null
        }

        // An IOException is logged and null is returned. The caller gets a non-null file only
        // when the copy succeeded.
        return destFile
    }

    private fun triggerMediaScan(file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // The scan targets the gallery copy, not the source file.
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
    }

    override fun execute() {
        input?.let { input ->

            val file = input.file
            val type = input.mediaType

            // Despite its name, this holds the gallery copy returned by the copy step.
            val savePhotoToDiskCachePath = saveMediaToGalleryFolder(file, type)
            if (savePhotoToDiskCachePath != null) {
                triggerMediaScan(savePhotoToDiskCachePath)
                runOnUIThread {
                    output?.onMediaSavedToGallery()
                }
            }
        }
    }
}
