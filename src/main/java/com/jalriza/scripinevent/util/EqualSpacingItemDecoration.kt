/*
 * Gives every item the leading and side offsets and only the last item a trailing one, so
 * neighbours stand exactly spacing apart. For example, with 8 px and three vertical items, each
 * top gets 8 and only the third item gets 8 below. isLast compares against state.itemCount, the
 * count of the current layout pass.
 */
package com.jalriza.scripinevent.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same spacing between items and at both ends of a list laid out along displayMode
 * (0 horizontal, else vertical), and at its sides.
 */
class EqualSpacingItemDecoration(
    private val spacing: Int,
    private val displayMode: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        if (displayMode == HORIZONTAL) {
            outRect.set(spacing, spacing, if (isLast) spacing else 0, spacing)
        } else {
            outRect.set(spacing, spacing, spacing, if (isLast) spacing else 0)
        }
    }

    companion object {
        private const val HORIZONTAL = 0
    }
}
