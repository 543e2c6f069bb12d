/*
 * Shows stream comments in a RecyclerView as a colored "username: " prefix followed by plain
 * comment text. The prefix color depends on whether the comment's userId equals the managerId of
 * EventController.savedEvent. ListAdapter and the DiffUtil callback decide which rows rebind after
 * a new list is submitted: rows are matched by id and redrawn when their contents differ.
 */
package com.jalriza.scripinevent.ui.stream

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.CommentsItem
import com.jalriza.scripinevent.data.repositories.EventController

class CommentsAdapter() : ListAdapter<CommentsItem, CommentsAdapter.ViewHolder>(CommentsItemDC){

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bind(item: CommentsItem){
            val userId = item.userId
            // If no event is saved, every comment falls to the guest color.
            val savedEvent = EventController.savedEvent
            // Comments written by the event manager get the owner color
            val color = if(savedEvent != null && userId == savedEvent.managerId)
                ContextCompat.getColor(itemView.context, R.color.stream_comment_owner_color)
            else
                ContextCompat.getColor(itemView.context, R.color.stream_comment_guest_color)
            val nameSb = SpannableStringBuilder()
            val fcsName = ForegroundColorSpan(color)
            // The builder is still empty here, so start is 0 and the span covers only the name
            // prefix.
            val start = nameSb.length
            nameSb.append("${item.username}: ")
            // With an exclusive end, text appended later does not take the span. For username
            // "Ana", the span covers 0..5 ("Ana: "), and the comment that starts at index 5 keeps
            // the default color.
            nameSb.setSpan(fcsName, start, nameSb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            nameSb.append(item.comment)
            // Copies the builder into an immutable spanned text before it is set on the view.
            val result = SpannedString(nameSb)
            itemView.findViewById<TextView>(R.id.commentTv).text = result
        }
    }

    private object CommentsItemDC : DiffUtil.ItemCallback<CommentsItem>() {
        override fun areItemsTheSame(oldItem: CommentsItem, newItem: CommentsItem): Boolean {
            // Rows are matched by id, so the same comment with edited text counts as one item
            // whose contents changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CommentsItem, newItem: CommentsItem): Boolean {
            // Contents are compared with CommentsItem's equals, and the row rebinds when any
            // compared field differs.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.getItem(position)
        holder.bind(item)}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false to inflate leaves attaching the row to the RecyclerView.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_session_comment, parent, false)
        )
    }
}
