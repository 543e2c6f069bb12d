/*
 * A check-box view built from stacked images over a clickable area. Setting isChecked swaps which
 * images are visible, and a tap calls whatever onClick holds at that moment. Check colours are
 * taken from Global once, when the view is built.
 */
package com.jalriza.scripinevent.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R

class ScripinCheck @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This must come before the property initializers below. Kotlin runs them in declaration
     * order, and findViewById needs the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_scripin_check, this)
    }

    private val notChecked: ImageView = findViewById(R.id.notChecked)
    private val checkedBackground: ImageView = findViewById(R.id.checkedBackground)
    private val checkMark: ImageView = findViewById(R.id.checkMark)
    private val clickable: View = findViewById(R.id.clickable)

    /**
     * The setter does not run for this initial false, so until the first assignment the
     * visibilities are the ones set in the layout.
     */
    var isChecked = false
        set(value) {
            field = value
            if(value) {
                notChecked.visibility = View.GONE
                checkedBackground.visibility = View.VISIBLE
                checkMark.visibility = View.VISIBLE
            } else {
                notChecked.visibility = View.VISIBLE
                checkedBackground.visibility = View.GONE
                checkMark.visibility = View.GONE
            }
        }

    var onClick: () -> Unit = {}

    init {
        checkedBackground.setColorFilter(Global.appColor)
        checkMark.setColorFilter(Global.appTextColor)
        // The lambda reads onClick only when tapped, so assigning a handler later replaces the
        // default no-op.
        clickable.setOnClickListener { onClick() }
    }
}
