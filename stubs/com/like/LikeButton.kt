/*
 * Stand-in for LikeButton (com.github.jd-alexander:LikeButton), which no registry serves here: an ImageView
 * showing its like drawable, that a click toggles between liked and not, telling its OnLikeListener.
 */
package com.like

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var onLikeListener: OnLikeListener? = null

    var isLiked = false

    init {
        isClickable = true
        super.setOnClickListener {
            // No drawable swap or animation here; the library shows its unlike drawable when not
            // liked.
            isLiked = !isLiked
            if (isLiked) onLikeListener?.liked(this) else onLikeListener?.unLiked(this)
        }
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        onLikeListener = listener
    }

    fun setLikeDrawable(drawable: Drawable?) = setImageDrawable(drawable)

    fun setLikeDrawableRes(resId: Int) = setImageResource(resId)
}
