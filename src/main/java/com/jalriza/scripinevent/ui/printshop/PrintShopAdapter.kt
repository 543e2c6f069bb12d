/*
 * Displays a list of print shop items, each as a row with an image and a button whose text is the
 * item's translation. Tapping the button hands that item's sizes to a Callback. The adapter keeps
 * its own list, which setData replaces in full.
 */
package com.jalriza.scripinevent.ui.printshop

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.domain.model.PrintShopItem
import com.jalriza.scripinevent.inflate
import kotlinx.android.synthetic.main.print_shop_row.view.*
import java.lang.ref.WeakReference

class PrintShopAdapter(callback: Callback? = null) : RecyclerView.Adapter<PrintShopAdapter.ViewHolder>() {
    /**
     * The callback is held weakly, so the adapter does not keep it alive; once it is collected, or
     * if none was given, taps do nothing.
     */
    val callbackWeakReference = WeakReference<Callback>(callback)

    private val list = mutableListOf<PrintShopItem>()

    /**
     * Copies the given items into the adapter's own list, then redraws every row because the whole
     * contents may have changed.
     */
    fun setData(popularPrintItems: List<PrintShopItem>) {
        list.clear()
        list.addAll(popularPrintItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.print_shop_row)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PrintShopItem) {
            itemView.imageView.setImageResource(item.image)
            itemView.button.text = item.translation
            // The listener is set again on each bind, so a recycled holder reports the sizes of
            // the item it now shows.
            itemView.button.setOnClickListener {
                callbackWeakReference.get()?.onButtonClick(item.sizes)
            }
        }

    }

    interface Callback {
        fun onButtonClick(filters: List<String>)
    }

}
