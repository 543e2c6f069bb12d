/*
 * Gives BaseVideoRenderer a plain black View, made once with the renderer. The base class's style
 * calls are ignored. saveScreenshot draws that view into a new bitmap of the view's size and hands
 * the bitmap to MediaUtils to store under a timestamped name.
 */
package com.jalriza.scripinevent.ui.stream

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.jalriza.scripinevent.util.MediaUtils
import com.opentok.android.BaseVideoRenderer

/**
 * Shows a publisher's or subscriber's video in a view of its own, which fills the stream container,
 * and saves what that view shows to the gallery as a screenshot.
 */
class BasicCustomVideoRenderer(private val context: Context) : BaseVideoRenderer() {

    /**
     * Built once per renderer, so getView always returns this same instance.
     */
    private val view = View(context).apply { setBackgroundColor(Color.BLACK) }

    override fun getView(): View = view

    // The view always fills its container, the only scale StreamActivity asks for.
    override fun setStyle(key: String, value: String) = Unit

    /**
     * With true, the frame on screen is saved now as a JPEG in the media store. Before the view has
     * been laid out there is nothing to save.
     */
    fun saveScreenshot(enableScreenshot: Boolean) {
        // A width or height of zero means the view has not been laid out. Skipping here also
        // avoids createBitmap, which rejects zero sizes.
        if (!enableScreenshot || view.width == 0 || view.height == 0) return
        // ARGB_8888 takes four bytes per pixel; for example, a 1080x1920 view needs about 8.3 MB
        // per shot.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Names differ by their millisecond timestamp, so two saves in the same millisecond would
        // get the same name.
        MediaUtils.saveImageToDisk(
            context.contentResolver,
            bitmap,
            "scripin_stream_" + System.currentTimeMillis(),
            ""
        )
    }
}
