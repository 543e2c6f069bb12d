/*
 * A page transformer that leaves every page as it is, for any position.
 */
package com.jalriza.scripinevent.ui.stream

import android.view.View
import androidx.viewpager.widget.ViewPager

internal object NoOpPageTransformer : ViewPager.PageTransformer{
    override fun transformPage(view: View, position: Float) = Unit
}
