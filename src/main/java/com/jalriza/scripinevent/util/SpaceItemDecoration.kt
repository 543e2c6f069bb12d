/*
 * Unlike EqualSpacingItemDecoration, this leaves the list's edges only half the gap between items:
 * with 8 px, 8 at the ends against 16 between neighbours.
 */
package com.jalriza.scripinevent.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels around every item, so items stand twice that apart.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
