/*
 * Plays a Scripel's video in a full-screen player, reading the Scripel from the arguments set by
 * newInstance. onViewCreated shows a progress bar, points the video view at the video URL and
 * registers listeners. Preparation hides the bar and starts playback, completion pops the back
 * stack, and an error hides the bar and shows a message. onResume applies immersive flags, a tap
 * on the video toggles them by testing the HIDE_NAVIGATION bit, and onStop stops playback that is
 * still running.
 */
package com.jalriza.scripinevent.ui.main

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_video_play.*

class VideoPlayFragment : BaseFragment() {
    // Properties
    val scripel by lazy {
        // Null when there are no arguments or the stored value is not a Scripel; setupWidgets then
        // sets no video and registers no listeners.
        arguments?.getSerializable(PARAM_SCRIPEL) as? Scripel
    }

    private fun enterFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun exitFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        // Keeps the LAYOUT_* flags but drops HIDE_NAVIGATION and FULLSCREEN, so
                        // the bars come back while content stays laid out edge to edge and does
                        // not shift.
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private fun hideNavigationBars() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity?.window?.decorView?.systemUiVisibility = View.GONE
        } else {
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun setupMenu() {
        emVideoView.setOnClickListener {
            toggleFullscreenMode()
        }
    }

    private fun setupWidgets() {
        showProgressBar()

        scripel?.let { scripel: Scripel ->
            val uri = Uri.parse(scripel.videoUrl)
            emVideoView.setVideoURI(uri)
            emVideoView.setOnPreparedListener {
                hideProgressBar()
                emVideoView.start()
            }
            emVideoView.setOnCompletionListener {
                // When the video ends, the latest back stack entry is popped, which removes this
                // player if it was added to the back stack.
                fragmentManager?.popBackStack()
            }
            emVideoView.setOnErrorListener {
                hideProgressBar()
                showErrorMessage("Failed to load video")
                false
            }
        }
    }

    private fun toggleFullscreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val view = activity?.window?.decorView

            if (view != null) {
                val uiOptions: Int = view.systemUiVisibility

                // A clear bit means the bars are showing. After exitFullScreen the value holds
                // only the LAYOUT flags, so a tap enters full screen; after enterFullScreen the
                // bit is set, so a tap exits.
                if ((uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
            }
        }
    }

    override fun injectDependencies() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Firebase.crashlytics.setCustomKey("fragment", "VideoPlayFragment started")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_play, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, so full screen is restored when the fragment comes back to the
        // foreground.
        enterFullScreen()
    }

    override fun onStop() {
        super.onStop()

        // Stops only a video that is still running; one that finished or never started is left as
        // it is.
        if (emVideoView.isPlaying) {
            emVideoView.stopPlayback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWidgets()
        setupMenu()
    }

    companion object {
        private const val PARAM_SCRIPEL = "scripel"

        fun newInstance(scripel: Scripel) = VideoPlayFragment().apply {
            // Kept in the arguments, so a fragment the system recreates still plays it.
            arguments = bundleOf(PARAM_SCRIPEL to scripel)
        }
    }
}
