/*
 * Shows PIN progress as a centred horizontal row of plain Views. setPinLength rebuilds the row and
 * leaves every dot empty. After that, refresh is called with each new entered length and gives
 * every dot a fresh oval drawable: white fill or transparent, always with a white ring.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of one dot per PIN digit; the dots of the digits entered so far are filled (and
 * activated).
 */
class PinCodeRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Computed once per view through getDp, which uses the system display density.
     */
    private val dotSize = DOT_SIZE_DP.getDp()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Rebuilds the row with pinLength empty dots.
     */
    fun setPinLength(pinLength: Int) {
        removeAllViews()
        repeat(pinLength) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply {
                // Half a dot of margin on each side puts one dot width between neighbours. For
                // example, at density 2 the dots are 28 px wide and 28 px apart. A pinLength of
                // zero or less leaves an empty row.
                setMargins(dotSize / 2, 0, dotSize / 2, 0)
            })
        }
        refresh(0)
    }

    /**
     * Fills the first enteredLength dots and empties the rest.
     */
    fun refresh(enteredLength: Int) {
        for (i in 0 until childCount) {
            // An enteredLength beyond the number of dots fills all of them; zero or less fills
            // none. For example, with four dots, refresh(2) fills dots 0 and 1.
            val filled = i < enteredLength
            getChildAt(i).apply {
                isActivated = filled
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (filled) Color.WHITE else Color.TRANSPARENT)
                    setStroke(STROKE_DP.getDp(), Color.WHITE)
                }
            }
        }
    }

    companion object {
        private const val DOT_SIZE_DP = 14
        private const val STROKE_DP = 2
    }
}
