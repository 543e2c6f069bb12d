/*
 * Shows scripels through EasyRecyclerView's RecyclerArrayAdapter, which stores the items and
 * passes each one to the holder's setData. After each bind the adapter checks whether the last
 * position was just bound and, if so, calls an optional listener that callers can use to load
 * more. The holder loads the preview with Glide and shows a video icon for non-image items.
 */
package com.jalriza.scripinevent.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.domain.model.MediaType
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScripelAdapter(private val mContext: Context) : RecyclerArrayAdapter<Scripel>(mContext) {
  /**
   * If this is null, setData leaves every row unchanged.
   */
  private val event: Event? = EventController.savedEvent
  private var bottomReachedListener: OnBottomReachedListener? = null

  override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
    val scripelItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.scripel_list_item, parent, false)
    return ScripelViewHolder(scripelItemView)
  }

  override fun OnBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    // The super call binds the item through the holder's setData, and only after that is the
    // bottom check made.
    super.OnBindViewHolder(holder, position)
    checkBottomReached(position)
  }

  fun setBottomReachedListener(searchResultAdapterListener: OnBottomReachedListener) {
    bottomReachedListener = searchResultAdapterListener
  }

  /**
   * Fires every time the position equals itemCount - 1, including rebinds of the same last row, so
   * the listener may be called more than once for one end of the list.
   */
  private fun checkBottomReached(position: Int) {
    if (bottomReachedListener != null) {
      if (position == itemCount - 1) {
        bottomReachedListener!!.onBottomReached()
      }
    }
  }

  inner class ScripelViewHolder(itemView: View) : BaseViewHolder<Scripel>(itemView) {
    private val scripelPreviewIv: ImageView = itemView.findViewById(R.id.scripelPreviewIv)
    private val videoCameraIconIv: ImageView = itemView.findViewById(R.id.videoCameraIconIv)
    /**
     * Does nothing when either the event or the scripel is null, so a recycled view keeps whatever
     * it showed before.
     */
    override fun setData(scripel: Scripel?) {
      if (event == null) {
        return
      }
      if (scripel != null) {
        videoCameraIconIv.visibility = if (scripel.mediaType == MediaType.IMAGE) View.GONE else View.VISIBLE
        GlideApp.with(context).load(scripel.imageUrl)
          .placeholder(R.drawable.scripel_placeholder_heart)
          .transition(DrawableTransitionOptions.withCrossFade())
          .fallback(R.drawable.scripel_placeholder_heart)
          .into(scripelPreviewIv)
      }
    }
  }

  /**
   * The interface On bottom reached listener.
   */
  interface OnBottomReachedListener {
    /**
     * On bottom reached.
     */
    fun onBottomReached()
  }

}
