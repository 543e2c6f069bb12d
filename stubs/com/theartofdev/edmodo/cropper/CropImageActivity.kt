/*
 * Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper; the library is not
 * served here): shows the picked image and, on "Crop", returns the largest centred part of it in the
 * requested aspect (drawn with Bitmap/Canvas into a JPEG in the cache dir), or the error under
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE. Back cancels.
 */
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import java.io.File

class CropImageActivity : Activity() {
    private lateinit var source: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            @Suppress("DEPRECATION")
            val uri: Uri = intent.getParcelableExtra(CropImage.EXTRA_SOURCE) ?: throw IllegalArgumentException("no image to crop")
            source = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("cannot read $uri")
        } catch (e: Exception) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e)
            return
        }
        val imageView = CropImageView(this).apply {
            setImageBitmap(source)
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES) as CropImageView.Guidelines?)?.let { guidelines = it }
        }
        val cropButton = Button(this).apply {
            text = "Crop"
            setOnClickListener { crop() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(imageView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(cropButton)
        })
    }

    private fun crop() {
        try {
            val area = cropArea()
            val cropped = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888)
            Canvas(cropped).drawBitmap(source, area, Rect(0, 0, area.width(), area.height()), null)
            val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            finishWith(RESULT_OK, Uri.fromFile(file), null)
        } catch (e: Exception) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e)
        }
    }

    /** The whole image, or with a fixed aspect the largest centred rectangle of that aspect. */
    private fun cropArea(): Rect {
        val x = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0)
        val y = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0)
        // Without a fixed aspect the whole image is returned, where the library returns the window
        // the user set.
        if (!intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false) || x <= 0 || y <= 0) {
            return Rect(0, 0, source.width, source.height)
        }
        val width = minOf(source.width, source.height * x / y).coerceAtLeast(1)
        val height = minOf(source.height, width * y / x).coerceAtLeast(1)
        val left = (source.width - width) / 2
        val top = (source.height - height) / 2
        return Rect(left, top, left + width, top + height)
    }

    private fun finishWith(resultCode: Int, uri: Uri?, error: Exception?) {
        setResult(resultCode, Intent().putExtra(CropImage.EXTRA_RESULT_URI, uri).putExtra(CropImage.EXTRA_ERROR, error))
        finish()
    }
}
