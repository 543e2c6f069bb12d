/*
 * Builds a ten-digit keypad, inflated from view_keyboard when the view comes from XML outside the
 * layout editor. After inflation the digit buttons are gathered, and each click is turned into a
 * KeyboardButton and passed to one listener. The same listener also receives each button's
 * ripple-end callback, so it must be set after onFinishInflate. If it is set earlier, the button
 * list is still empty and no ripple listener is attached, though clicks still reach it.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jalriza.scripinevent.R

class KeyboardView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * Holds buttons 0 through 9 in that order, filled by setupButtons.
     */
    private val mButtons = mutableListOf<KeyboardButtonView>()
    private var keyboardClickListener: KeyboardClickListener? = null

    init {
        initializeView(attrs, defStyleAttr)
    }

    private fun initializeView(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null && !isInEditMode) {
            mContext.theme.obtainStyledAttributes(
                attrs, R.styleable.PinCodeView, defStyleAttr, 0
            )

            val mLayout = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mLayout.inflate(R.layout.view_keyboard, this)
        }
    }

    private fun onKeyboardButtonClick(view: View) {
        // Without a listener the click is ignored.
        if (keyboardClickListener != null) {
            // For example, a tap on pin_code_button_7 yields BUTTON_7; any other id gives null and
            // the tap is dropped.
            val clickedKey: KeyboardButton? = when (view.id) {
                R.id.pin_code_button_0 -> KeyboardButton.BUTTON_0
                R.id.pin_code_button_1 -> KeyboardButton.BUTTON_1
                R.id.pin_code_button_2 -> KeyboardButton.BUTTON_2
                R.id.pin_code_button_3 -> KeyboardButton.BUTTON_3
                R.id.pin_code_button_4 -> KeyboardButton.BUTTON_4
                R.id.pin_code_button_5 -> KeyboardButton.BUTTON_5
                R.id.pin_code_button_6 -> KeyboardButton.BUTTON_6
                R.id.pin_code_button_7 -> KeyboardButton.BUTTON_7
                R.id.pin_code_button_8 -> KeyboardButton.BUTTON_8
                R.id.pin_code_button_9 -> KeyboardButton.BUTTON_9
                else -> null
            }
            clickedKey?.let { keyboardClickListener?.onKeyClick(it) }
        }
    }

    private fun setupButtons() {
        mButtons.add(findViewById(R.id.pin_code_button_0))
        mButtons.add(findViewById(R.id.pin_code_button_1))
        mButtons.add(findViewById(R.id.pin_code_button_2))
        mButtons.add(findViewById(R.id.pin_code_button_3))
        mButtons.add(findViewById(R.id.pin_code_button_4))
        mButtons.add(findViewById(R.id.pin_code_button_5))
        mButtons.add(findViewById(R.id.pin_code_button_6))
        mButtons.add(findViewById(R.id.pin_code_button_7))
        mButtons.add(findViewById(R.id.pin_code_button_8))
        mButtons.add(findViewById(R.id.pin_code_button_9))

        // Each click handler reads the listener field at click time, so a later listener change
        // takes effect without rewiring.
        mButtons.forEach {
            it.setOnClickListener { view ->
                onKeyboardButtonClick(view)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupButtons()
    }

    fun setKeyboardButtonClickedListener(
        keyboardClickListener: KeyboardClickListener
    ) {
        this.keyboardClickListener = keyboardClickListener
        // Only buttons already collected get the ripple listener.
        mButtons.forEach {
            it.setOnRippleAnimationEndListener(keyboardClickListener)
        }
    }
}
