/*
 * Stand-in for LikeButton's listener (com.like.OnLikeListener; the library is not served here).
 */
package com.like

interface OnLikeListener {
    fun liked(likeButton: LikeButton)

    fun unLiked(likeButton: LikeButton)
}
