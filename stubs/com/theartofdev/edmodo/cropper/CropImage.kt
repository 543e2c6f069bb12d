/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which no registry
 * serves here: CropImage.activity(uri) builds the request, CropImageActivity crops the picked image to the
 * requested aspect and returns it under request code 203.
 */
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.net.Uri

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204

    internal const val EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    internal const val EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X"
    internal const val EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y"
    internal const val EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT"
    internal const val EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES"
    internal const val EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI"
    internal const val EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR"

    fun activity(uri: Uri?) = ActivityBuilder(uri)

    /** The crop's outcome from CropImageActivity's result data; null without data. */
    fun getActivityResult(data: Intent?): ActivityResult? = data?.let {
        @Suppress("DEPRECATION")
        ActivityResult(it.getParcelableExtra(EXTRA_RESULT_URI), it.getSerializableExtra(EXTRA_ERROR) as Exception?)
    }

    class ActivityBuilder internal constructor(source: Uri?) {
        private val intent = Intent().putExtra(EXTRA_SOURCE, source)

        fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { intent.putExtra(EXTRA_GUIDELINES, guidelines) }

        /** Sets the aspect ratio, x to y. */
        fun setAspectRatio(aspectX: Int, aspectY: Int) = apply {
            // Zero or negative values are accepted here, and the crop then keeps the whole image;
            // the library rejects them with an IllegalArgumentException when the crop starts.
            intent.putExtra(EXTRA_ASPECT_X, aspectX).putExtra(EXTRA_ASPECT_Y, aspectY).putExtra(EXTRA_FIX_ASPECT, true)
        }

        /** Whether the crop keeps the aspect ratio. */
        fun setFixAspectRatio(fixAspectRatio: Boolean) = apply { intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio) }

        /** Starts CropImageActivity for a result under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(intent).setClass(activity, CropImageActivity::class.java),
                CROP_IMAGE_ACTIVITY_REQUEST_CODE
            )
        }
    }

    /** The cropped image's uri, or the error. */
    class ActivityResult(val uri: Uri?, val error: Exception?)
}
