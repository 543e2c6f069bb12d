/*
 * Each call sets a new LinearLayoutManager before the adapter, replacing any layout manager the
 * RecyclerView already had.
 */
package com.jalriza.scripinevent.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.ui.adapters.EventChooserAdapter

/**
 * Shows the events of an [EventChooserAdapter] as a vertical list.
 */
fun RecyclerView.setAsEventChooser(adapter: EventChooserAdapter) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}
