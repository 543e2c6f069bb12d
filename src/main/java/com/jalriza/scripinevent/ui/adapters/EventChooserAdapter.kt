/*
 * Shows event previews in a list, inflating layout_event_preview for each row. Each row passes its
 * item, the constructor's checkbox flag, the idempotent-action flag and the click listener to
 * EventChooserViewHolder.bind. DiffUtil matches rows across submitted lists by id.
 */
package com.jalriza.scripinevent.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.multievents.EventChooserViewHolder
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel

class EventChooserAdapter(
    private val onClickEventListener: EventChooserViewHolder.OnClickListener,
    private val withCheckbox: Boolean = true,
    private val processIdempotentAction: Boolean = true
) :
    ListAdapter<EventPreviewUIModel, EventChooserViewHolder>(object :
        DiffUtil.ItemCallback<EventPreviewUIModel>() {
        override fun areItemsTheSame(
            oldItem: EventPreviewUIModel,
            newItem: EventPreviewUIModel
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Always false, so every row whose id survives a new list is treated as changed and
         * rebound, even when its data is equal.
         */
        override fun areContentsTheSame(
            oldItem: EventPreviewUIModel,
            newItem: EventPreviewUIModel
        ): Boolean =
            false
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventChooserViewHolder =
        EventChooserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_event_preview, parent, false)
        )

    // Both flags are fixed for the adapter's lifetime and are the same for every row.
    override fun onBindViewHolder(holder: EventChooserViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            withCheckbox,
            processIdempotentAction,
            onClickEventListener
        )
    }
}
