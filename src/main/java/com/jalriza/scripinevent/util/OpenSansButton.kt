/*
 * A button whose typeface comes from the first OpenSansTextView attribute through AppTypeFaces,
 * defaulting to type 8 when unset; the context-only constructor keeps the standard typeface.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.jalriza.scripinevent.R

class OpenSansButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val params = context.obtainStyledAttributes(attributeSet, R.styleable.OpenSansTextView, 0, 0)
        val typefaceType = params.getInt(0, 8)
        typeface = AppTypeFaces.getByType(typefaceType, context.assets)
        params.recycle()
    }
}
