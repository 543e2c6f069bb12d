/*
 * Shows posts with a selection check on each row, keeping the selection flag on each DownloadItem
 * in the list instead of in the adapter. Every selection change, whether from tapping a check or
 * from clearSelection, selectAll or select, flips flags, redraws rows and then reports the whole
 * selected set through onSelectionChanged. Tapping the photo reports just that post through
 * onItemClick and leaves the selection alone. DiffUtil matches rows by post id.
 */
package com.jalriza.scripinevent.ui.snappy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.views.ScripinCheck

class DownloadAdapter(
    private val onSelectionChanged: (selected: List<Scripel>) -> Unit,
    private val onItemClick: (scripel: Scripel) -> Unit
) : ListAdapter<DownloadItem, DownloadAdapter.ViewHolder>(DownloadAdapter.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val itemView = inflater.inflate(R.layout.item_download_photo, parent, false)

        return ViewHolder(itemView)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DownloadAdapter.ViewHolder, position: Int) {
        val item  = getItem(position)
        val scripel = item.scripel

        GlideApp.with(holder.itemView.context)
            .load(scripel.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.photoImageView)

        // The flag is flipped on the item object held in currentList, so
        // notifyItemChanged(position) rebinds the row with the new state before listeners hear of
        // it.
        holder.check.onClick = {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
            notifySelection()
        }

        holder.photoImageView.setOnClickListener {
            onItemClick(scripel)
        }

        // Holders are reused, so the check and the video badge are set from the item on every
        // bind.
        holder.check.isChecked = item.isSelected
        // The video badge shows only for VIDEO posts and is removed from layout otherwise.
        holder.video.visibility = if(scripel.mediaType == MediaType.VIDEO) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Changes every row, so the whole list is redrawn rather than single positions.
        for (item in currentList) {
            item.isSelected = false
        }
        notifyDataSetChanged()
        notifySelection()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        for (item in currentList) {
            item.isSelected = true
        }
        notifyDataSetChanged()
        notifySelection()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun select(scripel: Scripel) {
        // Only the first item with the same id is marked; if no item matches, nothing changes but
        // the current selection is still reported.
        currentList.firstOrNull {
            it.scripel.id == scripel.id
        } ?.isSelected = true
        notifyDataSetChanged()
        notifySelection()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoImageView = itemView.findViewById<ImageView>(R.id.photoImageView)
        val check: ScripinCheck = itemView.findViewById(R.id.selectedCheck)
        val video: ImageView = itemView.findViewById(R.id.video)
    }

    /**
     * Reports selected posts in list order, e.g. rows A (selected), B, C (selected) give [A, C];
     * an empty list means nothing is selected.
     */
    private fun notifySelection() {
        onSelectionChanged(
            currentList
                .filter {
                    it.isSelected
                }
                .map {
                    it.scripel
                }
        )
    }

    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<DownloadItem>() {

            override fun areItemsTheSame(
                oldItem: DownloadItem,
                newItem: DownloadItem
            ): Boolean {
                // Rows are the same row when their posts share an id, even if other fields differ.
                return oldItem.scripel.id == newItem.scripel.id
            }

            override fun areContentsTheSame(
                oldItem: DownloadItem,
                newItem: DownloadItem
            ): Boolean {
                // Data class equality, so a different post value or selection flag counts as
                // changed content.
                return oldItem == newItem
            }

        }
    }
}
