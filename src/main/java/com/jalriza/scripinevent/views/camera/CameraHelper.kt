/*
 * Chooses a recording size by narrowing the camera's lists, then preferring the view's aspect
 * ratio within ASPECT_TOLERANCE, then the nearest height. Ratios are long side over short side, so
 * portrait and landscape views give the same target.
 */
package com.jalriza.scripinevent.views.camera

import android.hardware.Camera
import kotlin.math.abs

object CameraHelper {

    private const val ASPECT_TOLERANCE = 0.1

    /**
     * The recording size for a width x height view: among the video sizes (the preview sizes when
     * the camera lists none) that the preview also supports, the one of the view's aspect ratio
     * whose height is nearest the view's shorter side; failing any of that ratio, the nearest in
     * height of any ratio. Null when no size fits both lists.
     */
    @Suppress("DEPRECATION")
    fun getOptimalVideoSize(
        supportedVideoSizes: List<Camera.Size>?,
        supportedPreviewSizes: List<Camera.Size>,
        width: Int,
        height: Int
    ): Camera.Size? {
        val targetRatio = maxOf(width, height).toDouble() / minOf(width, height)
        val targetHeight = minOf(width, height)
        // Camera.Size equality compares width and height, so sizes from the two lists match by
        // value.
        val candidates = (supportedVideoSizes ?: supportedPreviewSizes).filter { it in supportedPreviewSizes }
        val ofRatio = candidates.filter {
            abs(maxOf(it.width, it.height).toDouble() / minOf(it.width, it.height) - targetRatio) <= ASPECT_TOLERANCE
        }
        // Example: a 1080x1920 view gives a target ratio of 1.78 and a target height of 1080.
        // 1920x1080 and 1280x720 match that ratio, 640x480 (1.33) does not, and 1920x1080 is
        // nearest in height.
        return (ofRatio.ifEmpty { candidates }).minByOrNull { abs(it.height - targetHeight) }
    }
}
