/*
 * Makes a text view clickable. On each click it runs the normal click handling first, then an
 * alpha dip and return of 100 ms each, 200 ms in all, and only then calls the listener set through
 * setOnRippleAnimationEndListener.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One key of [KeyboardView], showing its text. A click fades the key out and back in; when that
 * ends, the ripple listener is told.
 */
class KeyboardButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var rippleAnimationEndListener: KeyboardClickListener? = null

    init {
        // A TextView is not clickable by default; without this, touches would reach performClick
        // only after a click listener has been set.
        isClickable = true
    }

    fun setOnRippleAnimationEndListener(listener: KeyboardClickListener) {
        rippleAnimationEndListener = listener
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        // Cancelling first restarts the dip from the current alpha on a quick second tap. A
        // cancelled ViewPropertyAnimator skips its end action, so only the last tap's sequence
        // reaches the listener.
        animate().cancel()
        animate().alpha(PRESSED_ALPHA).setDuration(RIPPLE_HALF_DURATION).withEndAction {
            animate().alpha(1f).setDuration(RIPPLE_HALF_DURATION).withEndAction {
                rippleAnimationEndListener?.onRippleAnimationEnd()
            }
        }
        return handled
    }

    companion object {
        private const val PRESSED_ALPHA = 0.4f
        private const val RIPPLE_HALF_DURATION = 100L
    }
}
