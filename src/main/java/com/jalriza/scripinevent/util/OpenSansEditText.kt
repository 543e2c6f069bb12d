/*
 * An edit text whose typeface is chosen by AppTypeFaces from the first OpenSansTextView attribute,
 * using type 8 when unset; the attribute array is recycled afterwards.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.jalriza.scripinevent.R

class OpenSansEditText(context: Context, attributeSet: AttributeSet) :
    AppCompatEditText(context, attributeSet) {

    init {
        val params = context.obtainStyledAttributes(attributeSet, R.styleable.OpenSansTextView, 0, 0)
        val typefaceType = params.getInt(0, 8)
        typeface = AppTypeFaces.getByType(typefaceType, context.assets)
        params.recycle()
    }
}
