/*
 * Waits 150 ms, then scrolls the comments list to its last item twice: once posted to the list's
 * queue, and once directly through its linear layout manager with zero offset.
 */
package com.jalriza.scripinevent.ui.stream

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.R
import kotlinx.coroutines.delay

internal suspend fun StreamActivity.scrollToBottomOfComments() {
    delay(150)
    findViewById<RecyclerView>(R.id.commentsRv)?.post {
        findViewById<RecyclerView>(R.id.commentsRv).scrollToPosition(commentsAdapter.itemCount - 1)
    }
    val layoutManager = findViewById<RecyclerView>(R.id.commentsRv).layoutManager as LinearLayoutManager
    layoutManager.scrollToPositionWithOffset(commentsAdapter.itemCount - 1, 0)
}
