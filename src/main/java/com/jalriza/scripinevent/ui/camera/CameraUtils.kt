package com.jalriza.scripinevent.ui.camera

import android.hardware.SensorEvent

import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Object class that contains camera utility methods
 */
object CameraUtils {

    // By default, we will think rotation is unknown
    private const val ORIENTATION_UNKNOWN = -1
    private const val X_AXIS_INDEX = 0
    private const val Y_AXIS_INDEX = 1
    private const val Z_AXIS_AXIS = 2

    /**
     * This method will calculate the phone rotation in degrees and will return that data
     */
    fun calculatePhoneRotationInDegrees(event: SensorEvent): Int {
        // Axes are negated before the angle is taken. Raw y = 9.8, x = 0 gives atan2(9.8, 0) =
        // 90°, so orientation is 0.
        val x = - event.values[X_AXIS_INDEX]
        val y = - event.values[Y_AXIS_INDEX]
        val z = - event.values[Z_AXIS_AXIS]
        val magnitude = x * x + y * y
        var orientation = ORIENTATION_UNKNOWN
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= z * z) {
            val oneEightyOverPi = 57.29577957855f
            val angle = atan2((-y).toDouble(), x.toDouble()).toFloat() * oneEightyOverPi
            orientation = 90 - angle.roundToInt()
            // normalise to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360
            }
            while (orientation < 0) {
                orientation += 360
            }
        }
        return orientation
    }

    /**
     * Buckets to the nearest quarter turn: 45 gives 0, 46 gives 90, 316 gives 0.
     * ORIENTATION_UNKNOWN (-1) also gives 0.
     */
    fun calculateRoundedRotation(orientation: Int): Int {
        return when (orientation) {
            in 46..135 -> 90
            in 136..225 -> 180
            in 226..315 -> 270
            else -> 0
        }
    }
}
