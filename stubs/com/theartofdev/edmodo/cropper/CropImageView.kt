/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper; the library is not
 * served here): an ImageView showing the image to crop, with thirds guidelines over it when they are ON.
 */
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView

class CropImageView(context: Context) : ImageView(context) {
    enum class Guidelines { OFF, ON_TOUCH, ON }

    var guidelines = Guidelines.ON_TOUCH
    private val paint = Paint().apply { color = Color.WHITE; strokeWidth = 2f }

    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ON_TOUCH never draws lines here; the library shows them while the crop window is being
        // touched.
        if (guidelines != Guidelines.ON) return
        for (third in 1..2) {
            val x = width * third / 3f
            val y = height * third / 3f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        }
    }
}
