/*
 * Drives EndlessRecyclerViewScrollListener by hand, calling onScrolled directly instead of
 * scrolling a laid-out list. The layout managers return item counts and last visible positions
 * held in plain fields. Every page passed to onLoadMore is appended to pages, so each assertion
 * shows which scroll calls asked for more and with what page number. The list test covers the
 * threshold, no repeated request while the count is unchanged, the next page after items arrive,
 * and resetState. The grid test covers how several span positions are combined.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerViewScrollListenerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val recyclerView = RecyclerView(context)
    private val pages = mutableListOf<Int>()

    /**
     * Only the item count and last visible position are overridden, so the test sets them directly
     * with no adapter or layout pass.
     */
    private class ListManager(context: Context) : LinearLayoutManager(context) {
        var count = 0
        var last = 0
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = last
    }

    /**
     * Two vertical spans; findLastVisibleItemPositions ignores the array it is given and returns
     * lasts, one entry per span.
     */
    private class GridManager : StaggeredGridLayoutManager(2, VERTICAL) {
        var count = 0
        var lasts = intArrayOf(0, 0)
        override fun getItemCount() = count
        override fun findLastVisibleItemPositions(into: IntArray?) = lasts
    }

    private fun listenerOn(manager: RecyclerView.LayoutManager) =
        object : EndlessRecyclerViewScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                pages += page
            }
        }

    /**
     * A downward scroll of 10 px with no horizontal movement.
     */
    private fun EndlessRecyclerViewScrollListener.scroll() = onScrolled(recyclerView, 0, 10)

    @Test
    fun asksForEachPageOnceNearTheEndAndStartsOverAfterReset() {
        val manager = ListManager(context).apply { count = 20; last = 5 }
        val listener = listenerOn(manager)
        // Last visible 5 of 20 is far from the end, so nothing is requested.
        listener.scroll()
        manager.last = 16
        // At 16 of 20 page 1 is requested. The second identical scroll adds nothing because the
        // item count has not grown since that request.
        listener.scroll()
        listener.scroll()
        assertEquals(listOf(1), pages)

        // Twenty more items arrive, and at 36 of 40 the next request is page 2.
        manager.count = 40
        manager.last = 36
        listener.scroll()
        assertEquals(listOf(1, 2), pages)

        // After resetState the numbering starts over, so a list of only 10 items asks for page 1
        // again.
        listener.resetState()
        manager.count = 10
        manager.last = 9
        listener.scroll()
        assertEquals(listOf(1, 2, 1), pages)
    }

    @Test
    fun staggeredGridsCountTheThresholdInRowsFromTheFurthestColumn() {
        // The furthest column decides. At 9 of 20 nothing is requested, yet 11 of 20 triggers page
        // 1. That is a wider margin than the 16 of 20 the list needed, as the threshold is counted
        // in rows across two spans.
        val manager = GridManager().apply { count = 20; lasts = intArrayOf(9, 3) }
        val listener = listenerOn(manager)
        listener.scroll()
        assertEquals(emptyList<Int>(), pages)
        manager.lasts = intArrayOf(3, 11)
        listener.scroll()
        assertEquals(listOf(1), pages)
    }
}
