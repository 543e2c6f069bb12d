/*
 * Pixel and colour-fade helpers. getDp converts with the system display metrics and truncates; for
 * example, 14 dp at density 2.625 gives 36 px. Both fade functions run a single ValueAnimator
 * built with ofArgb, which blends alpha, red, green and blue separately and passes every frame's
 * colour to the given setter.
 */
package com.jalriza.scripinevent.util

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * This many dp in pixels, on the device's screen density.
 */
fun Int.getDp(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * Fades the background from its current colour (transparent when it is not a plain colour) to color.
 */
fun View.setBackgroundColorAnimated(color: Int, duration: Long) =
    animateColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT, color, duration, ::setBackgroundColor)

/**
 * Fades the text from its current colour to color.
 */
fun TextView.setTextColorAnimated(color: Int, duration: Long) =
    animateColor(currentTextColor, color, duration, ::setTextColor)

private fun animateColor(from: Int, to: Int, duration: Long, apply: (Int) -> Unit) {
    ValueAnimator.ofArgb(from, to).apply {
        this.duration = duration
        // ofArgb animates ints, so animatedValue is a boxed Int and the cast always holds.
        addUpdateListener { apply(it.animatedValue as Int) }
    }.start()
}
