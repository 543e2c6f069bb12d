/*
 * Layout container for the editor's action bar. After its children are inflated, it tints the
 * child image with id actionBarBackground in the app color.
 */
package com.jalriza.scripinevent.views.photoeditor

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R

class CustomImglyActionBar : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // SRC_ATOP keeps the image's alpha and replaces its color. The safe call skips tinting if
        // the layout has no child with this id.
        findViewById<ImageView>(R.id.actionBarBackground)?.setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)

    }

}
