/*
 * Serializable media handed between screens: an in-memory photo, a video path or a saved photo
 * path, each with camera facing and whether it came from disk.
 */
package com.jalriza.scripinevent.domain.model

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Each subclass passes its cf and ifd into these base properties, so code can read them without
 * knowing the case.
 */
sealed class MediaData(val cameraFacing: MediaCameraFacing, val isFromDisk: Boolean) :
    Serializable {

    data class CameraPhoto(
        val photoBitmap: Bitmap,
        val orientation: Int,
        val cf: MediaCameraFacing,
        val ifd: Boolean
    ) : MediaData(cameraFacing = cf, isFromDisk = ifd)

    data class Video(
        val videoPath: String,
        val cf: MediaCameraFacing,
        val ifd: Boolean
    ) : MediaData(cameraFacing = cf, isFromDisk = ifd)

    /**
     * Only this case lets the path be null, which is also its default.
     */
    data class SavedPhoto(
        val savedPhotoPath: String? = null,
        val orientation: Int,
        val cf: MediaCameraFacing,
        val ifd: Boolean
    ) : MediaData(cameraFacing = cf, isFromDisk = ifd)
}
