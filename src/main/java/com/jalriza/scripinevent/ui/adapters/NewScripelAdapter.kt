/*
 * Feeds a RecyclerView with up to three kinds of row: an optional live-stream cell at the top,
 * then local media items, then scripels. setData replaces both lists and the stream session, then
 * redraws everything. getItemCount and getItemViewType work out the row layout from those three
 * values. onBindViewHolder maps each adapter position back to an index in the right list and hands
 * off to bindLiveStream, bindMedia or bindScripel. Stream and scripel clicks go to the optional
 * callback, and isOwner decides which host or guest views the stream cell shows.
 */
package com.jalriza.scripinevent.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.setVisible

/**
 * callback is a var so it can be set after construction; while it is null, row clicks do nothing.
 */
class NewScripelAdapter(var callback: Callback? = null, private val isOwner: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is created; if it is null, bindScripel returns before loading any
     * image or setting a click listener.
     */
    private val event: Event? = EventController.savedEvent
    private val scripelList: ArrayList<Scripel> = ArrayList()
    private val mediaList: ArrayList<MediaData> = ArrayList()
    /**
     * When non-null, this adds one extra row at position 0, ahead of all media and scripels.
     */
    private var streamSession: StreamSession? = null

    @SuppressLint("SetTextI18n")
    private fun bindLiveStream(holder: StreamCellViewHolder, streamSession: StreamSession) {
        val isLive = streamSession.isLive
        val isFinished = streamSession.isFinished
        // The when below tests isFinished first, so a session flagged both live and finished shows
        // as over, and paused means neither flag is set.
        val isPaused = !isFinished && !isLive
        // The listener is replaced on every bind, so a recycled cell always reports the session it
        // was last bound with.
        holder.itemView.setOnClickListener { callback?.onStreamClick(streamSession = streamSession) }

        //when the user is a guest waiting in the queue
        if (isOwner) {
            holder.scripinWeddingTv.visibility = View.GONE
            holder.streamGuestIv.visibility = View.GONE
        } else {
            holder.scripinWeddingTv.visibility = View.VISIBLE
            holder.streamGuestIv.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE hides the preview for guests during a live stream while
        // keeping its space in the layout.
        if (isLive && !isOwner) {
            holder.scripelPreviewIv.visibility = View.INVISIBLE
        } else {
            holder.scripelPreviewIv.visibility = View.VISIBLE
        }

        //when the owner is live or waiting
        if (isOwner) {
            holder.streamHostIv.visibility = View.VISIBLE
        } else {
            holder.streamHostIv.visibility = View.GONE
        }

        //Styling
        var streamStatusText: String
        // Only the paused and live branches can set this, and only for guests; for example, a
        // guest watching a paused stream sees streamIsPaused followed by ", " and pullToRefresh.
        var showPullToRefresh = false

        when {
            isFinished -> {
                streamStatusText = Translation.liveStream.streamOver
                holder.greyBackgroundView.visibility = View.VISIBLE
                holder.streamHostIv.setImageResource(R.drawable.ic_icon_72_stream_over)
                holder.streamGuestIv.setImageResource(R.drawable.ic_icon_72_stream_over)
            }
            isPaused -> {
                //Pull-to-refresh hint is only shown to guests
                if (!isOwner) showPullToRefresh = true
                streamStatusText = Translation.liveStream.streamIsPaused
                holder.greyBackgroundView.visibility = View.VISIBLE
                holder.streamHostIv.setImageResource(R.drawable.ic_icon_72_stream_over)
                holder.streamGuestIv.setImageResource(R.drawable.ic_icon_72_stream_over)
            }
            isLive -> {
                //Pull-to-refresh hint is only shown to guests
                if (!isOwner) showPullToRefresh = true
                streamStatusText = Translation.liveStream.streamingIsNowLive
                holder.greyBackgroundView.visibility = View.VISIBLE
                holder.streamHostIv.setImageResource(R.drawable.ic_icon_72_stream)
                holder.streamGuestIv.setImageResource(R.drawable.ic_icon_72_stream)
            }
            else -> {
                streamStatusText = Translation.liveStream.streamOver
                holder.greyBackgroundView.visibility = View.GONE
                holder.streamHostIv.setImageResource(0)
                holder.streamGuestIv.setImageResource(0)
            }
        }
        if (showPullToRefresh) streamStatusText += ", ${Translation.liveStream.pullToRefresh}"
        holder.streamTv.text = streamStatusText
    }

    /**
     * Makes the progress bar visible, then picks the Glide source by MediaData subtype: a video
     * path, a saved photo path or an in-memory bitmap. The when is an expression whose branches
     * each yield a request builder, so the options in let apply to all three.
     */
    private fun bindMedia(holder: MediaViewHolder, data: MediaData) {
        holder.progress.setVisible(true)
        when (data) {
            is MediaData.Video -> {
                holder.videoCameraIconIv.setVisible(true)
                GlideApp.with(holder.itemView.context)
                    .load(data.videoPath)
            }
            is MediaData.SavedPhoto -> {
                holder.videoCameraIconIv.setVisible(false)
                GlideApp.with(holder.itemView.context)
                    .load(data.savedPhotoPath)
            }
            is MediaData.CameraPhoto -> {
                holder.videoCameraIconIv.setVisible(false)
                GlideApp.with(holder.itemView.context)
                    .load(data.photoBitmap)
            }
        }.let {
            // Caches every form on disk but skips the memory cache; the placeholder shows while
            // loading and the fallback shows when the loaded model is null.
            it.apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            )
                .placeholder(R.drawable.scripel_placeholder_heart)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fallback(R.drawable.scripel_placeholder_heart)
                .into(holder.scripelPreviewIv)
        }
    }

    private fun bindScripel(holder: ScripelViewHolder, scripel: Scripel) {
        if (event == null) {
            return
        }

        // The video icon shows for any media type other than IMAGE.
        holder.videoCameraIconIv.visibility = if (scripel.mediaType == MediaType.IMAGE) View.GONE else View.VISIBLE
        GlideApp.with(holder.itemView.context).load(scripel.imageUrl)
            .placeholder(R.drawable.scripel_placeholder_heart)
            .transition(DrawableTransitionOptions.withCrossFade())
            .fallback(R.drawable.scripel_placeholder_heart)
            .into(holder.scripelPreviewIv)
        holder.itemView.setOnClickListener { v -> callback?.onScripelClick(scripel = scripel) }
    }

    override fun getItemCount(): Int {
        // The extra one is the stream row at position 0.
        return if (streamSession != null) scripelList.size + mediaList.size + 1
        else scripelList.size + mediaList.size
    }

    /**
     * Example with a stream session, 2 media and 3 scripels: position 0 is STREAM, 1 and 2 are
     * MEDIA, 3 to 5 are SCRIPEL. Without a session the same data gives MEDIA at 0 and 1, and
     * SCRIPEL at 2 to 4.
     */
    override fun getItemViewType(position: Int): Int {
        if (streamSession == null) {
            //given that there is no stream, first insert camera roll images and then
            //scripels
            return if (mediaList.isNotEmpty() && position < mediaList.size) {
                MEDIA
            } else {
                SCRIPEL
            }
        }
        return when (position) {
            0 -> STREAM
            else -> {
                return if (mediaList.isNotEmpty() && position - 1 < mediaList.size) {
                    MEDIA
                } else {
                    SCRIPEL
                }
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip the notify call
     * in setData.
     */
    fun getScripelList(): ArrayList<Scripel> {
        return scripelList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, realPosition: Int) {
        // Removes the stream row's offset. Example: with a stream and 2 media items, realPosition
        // 4 gives positionOnList 3.
        val positionOnList = if(streamSession == null || realPosition == 0) realPosition
        else realPosition - 1

        if (getItemViewType(realPosition) == SCRIPEL) {
            holder as ScripelViewHolder
            // Scripels come after media, so their index is shifted down by the media count;
            // continuing the example, 3 minus 2 gives scripel index 1.
            val scripelModel = scripelList[positionOnList - mediaList.size]
            bindScripel(holder, scripelModel)
        } else if (getItemViewType(realPosition) == STREAM) {
            holder as StreamCellViewHolder
            // STREAM is only returned when streamSession is non-null, which is what the !! relies
            // on.
            bindLiveStream(holder, streamSession!!)
        } else {
            holder as MediaViewHolder
            val data = mediaList[positionOnList]
            bindMedia(holder, data)
        }
    }

    /**
     * MEDIA and SCRIPEL rows inflate the same item layout but wrap it in different holders, while
     * the stream row uses its own layout. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SCRIPEL -> {
                val scripelItemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.scripel_list_item, parent, false)
                ScripelViewHolder(scripelItemView)
            }
            MEDIA -> {
                val scripelItemView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.scripel_list_item, parent, false)
                MediaViewHolder(scripelItemView)
            }
            STREAM -> {
                val liveSession: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.scripel_list_livesession, parent, false)
                StreamCellViewHolder(liveSession)
            }
            else -> {
                throw IllegalStateException("Unknown viewType")
            }
        }
    }

    /**
     * The given lists are copied into the adapter's own lists, so later changes to the caller's
     * lists are not seen. notifyDataSetChanged rebinds every row without item animations.
     */
    fun setData(mediaData: List<MediaData>, scripels: List<Scripel>, streamSession: StreamSession?) {
        scripelList.clear()
        mediaList.clear()
        scripelList.addAll(elements = scripels)
        mediaList.addAll(elements = mediaData)
        this@NewScripelAdapter.streamSession = streamSession
        notifyDataSetChanged()
    }

    interface Callback {
        fun onScripelClick(scripel: Scripel)
        fun onStreamClick(streamSession: StreamSession)
    }

    companion object {
        /**
         * These are the values returned by getItemViewType and matched in onCreateViewHolder, so
         * each must be distinct.
         */
        private const val MEDIA = 1
        private const val SCRIPEL = 0
        private const val STREAM = 2
    }

    private class ScripelViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val scripelPreviewIv: ImageView = itemView.findViewById(R.id.scripelPreviewIv)
        val videoCameraIconIv: ImageView = itemView.findViewById(R.id.videoCameraIconIv)
    }

// ###################################### MEDIA DATA ##############################################
    private class MediaViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val scripelPreviewIv: ImageView = itemView.findViewById(R.id.scripelPreviewIv)
        val videoCameraIconIv: ImageView = itemView.findViewById(R.id.videoCameraIconIv)
        /**
         * Only media rows look up the progress bar, and bindMedia is the only code that shows it.
         */
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
    }

    // ###################################### STREAM DATA ##############################################
    private class StreamCellViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val streamHostIv: ImageView = itemView.findViewById(R.id.streamHostIv)
        val streamGuestIv: ImageView = itemView.findViewById(R.id.streamGuestIv)
        val streamTv: TextView = itemView.findViewById(R.id.streamTv)
        val scripinWeddingTv: TextView = itemView.findViewById(R.id.scripinWeddingTv)
        val greyBackgroundView: View = itemView.findViewById(R.id.greyBackgroundView)
        val scripelPreviewIv: ImageView = itemView.findViewById(R.id.scripelPreviewIv)
    }
}
