/*
 * Stand-in for ExoMedia's VideoView (com.devbrackets.android:exomedia), which no registry serves here: a
 * FrameLayout playing through Android's own android.widget.VideoView (MediaPlayer), with ExoMedia's
 * listeners.
 */
package com.devbrackets.android.exomedia.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val player = android.widget.VideoView(context)

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    val isPlaying: Boolean get() = player.isPlaying

    fun setVideoPath(path: String?) = player.setVideoPath(path)

    fun setVideoURI(uri: Uri?) = player.setVideoURI(uri)

    fun start() = player.start()

    fun pause() = player.pause()

    fun stopPlayback() = player.stopPlayback()

    /** Plays again from the start. */
    fun restart(): Boolean {
        player.seekTo(0)
        player.start()
        // This stub returns true every time; ExoMedia's restart reports false when the video could
        // not be restarted.
        return true
    }

    fun setOnPreparedListener(listener: OnPreparedListener?) =
        player.setOnPreparedListener(listener?.let { { _ -> it.onPrepared() } })

    fun setOnCompletionListener(listener: OnCompletionListener?) =
        player.setOnCompletionListener(listener?.let { { _ -> it.onCompletion() } })

    fun setOnErrorListener(listener: OnErrorListener?) =
        player.setOnErrorListener(listener?.let {
            { _, what, extra -> it.onError(Exception("MediaPlayer error $what ($extra)")) }
        })
}
