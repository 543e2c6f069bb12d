/*
 * A text view that takes its typeface from AppTypeFaces using the first OpenSansTextView
 * attribute, or type 8 when that attribute is absent, then recycles the array.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalriza.scripinevent.R

class OpenSansTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {

    init {
        val params = context.obtainStyledAttributes(attributeSet, R.styleable.OpenSansTextView, 0, 0)
        val typefaceType = params.getInt(0, 8)
        typeface = AppTypeFaces.getByType(typefaceType, context.assets)
        params.recycle()
    }
}
