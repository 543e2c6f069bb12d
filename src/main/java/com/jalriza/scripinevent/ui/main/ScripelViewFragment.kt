/*
 * Shows one Scripel: its image is loaded with Glide, and for a video Scripel a play icon streams
 * the video over it. mediaType is copied from the argument Scripel when the view is created, and
 * every full-screen and stop method checks it, doing nothing for items that are not videos.
 * Entering full screen posts a ChangeSliderViewActionBarsEvent to hide the option bars and sets
 * immersive system UI flags; exiting reverses both. The play icon, the player listeners, taps on
 * the video and onStop move the play icon, progress bar and video view between the idle and
 * playing states.
 */
package com.jalriza.scripinevent.ui.main

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.events.ChangeSliderViewActionBarsEvent
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.fragment_scripel_view.*
import org.jetbrains.anko.bundleOf
import timber.log.Timber

class ScripelViewFragment : BaseFragment() {

    companion object {
        private const val PARAM_SCRIPEL = "scripel"

        fun newInstance(scripel: Scripel) = ScripelViewFragment().apply {
            arguments = bundleOf(PARAM_SCRIPEL to scripel)
        }
    }

    // State data
    private val scripel: Scripel? by lazy {
        // Null when arguments are missing or hold no Scripel; then nothing loads or plays, and
        // mediaType stays null.
        arguments?.getSerializable(PARAM_SCRIPEL) as? Scripel
    }

    // Class fields
    private var mediaType: MediaType? = null

    // Override methods
    override fun injectDependencies() {
        // No operation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This needs only the activity window, so it can run before the view exists; below
        // Lollipop the colour is left unchanged.
        changeStatusBarColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scripel_view, container, false)
    }

    override fun onStop() {
        super.onStop()

        stopVideoPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()
        // Sets mediaType, which the full-screen methods reached from clicks and player callbacks
        // depend on.
        loadAndShowScripelImage()
        setupVideoPlayer()
    }

    // Class methods
    private fun changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity?.window

            // statusBarColor has effect only while the window draws the system bar backgrounds.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            context?.let {
                window?.statusBarColor = ContextCompat.getColor(it, R.color.slider_screen_status_bar)
            }
        }
    }

    private fun enterFullScreenMode() {
        if (!isVideoScripel()) {
            return
        }

        hideScripelOptionBars()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val view = activity?.window?.decorView
            // The LAYOUT_* flags keep content laid out as if the bars were gone, so it does not
            // jump, and IMMERSIVE_STICKY lets a swipe show the bars only briefly.
            view?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun exitFullScreenMode() {
        if (!isVideoScripel()) {
            return
        }

        showScripelOptionBars()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val view = activity?.window?.decorView
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set on entry, including
            // the HIDE_NAVIGATION bit that toggleFullscreenMode reads.
            view?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun hideScripelOptionBars() {
        // Only posts the event; subscribers on the event bus decide how the bars change.
        App.instance.eventBus.post(ChangeSliderViewActionBarsEvent(View.INVISIBLE))
    }

    private fun isVideoScripel() = (mediaType == MediaType.VIDEO)

    private fun loadAndShowScripelImage() {
        scripel?.let {
            this.mediaType = it.mediaType

            when (it.mediaType) {
                MediaType.VIDEO -> this.playIv.visibility = View.VISIBLE
                MediaType.IMAGE -> this.playIv.visibility = View.GONE
                else -> { /* No operation */
                }
            }

            Timber.d("Image: ${it.imageUrl}")

            Glide.with(context!!)
                .load(it.imageUrl)
                .into(this.photoView)
        }
    }

    private fun onPlayBtnClick() {
        // The icon is hidden at once; playVideoPlayer shows it again when offline, and the
        // completion and error listeners restore it.
        playIv.visibility = View.GONE

        if (!emVideoView.isPlaying) {
            playVideoPlayer()
        }
    }

    private fun pauseVideoPlayer() {
        emVideoView.pause()
    }

    private fun playVideoPlayer() {
        if (AppUtils.checkInternetConnection(context)) {
            // Stays visible until the prepared or error listener hides it.
            playerStatusPb.visibility = View.VISIBLE

            scripel?.let { scripel ->
                Uri.parse(scripel.videoUrl)?.let {
                    emVideoView.setVideoURI(it)
                    emVideoView.start()
                }
                    ?: Timber.e("Can't play video. Scripel is null. Url required to play video.")
            }
        } else {
            // Offline, nothing is handed to the player, and the icon returns so the user can
            // retry.
            playIv.visibility = View.VISIBLE
            showErrorMessage("Please check your internet connection and Try again")
        }
    }

    private fun setupMenu() {
        playIv.setOnClickListener {
            onPlayBtnClick()
        }
        emVideoView.setOnClickListener {
            toggleFullscreenMode()
        }
    }

    private fun setupVideoPlayer() {
        with(emVideoView) {
            // Once the stream is ready, the spinner goes, the video view appears, full screen
            // starts and playback begins.
            setOnPreparedListener {
                this@ScripelViewFragment.playerStatusPb.visibility = View.GONE
                emVideoView.visibility = View.VISIBLE

                enterFullScreenMode()

                emVideoView.start()
            }
            setOnCompletionListener {
                playerStatusPb.visibility = View.GONE
                playIv.visibility = View.VISIBLE
                emVideoView.visibility = View.GONE

                exitFullScreenMode()
            }
            setOnErrorListener {
                playerStatusPb.visibility = View.GONE
                playIv.visibility = View.VISIBLE

                exitFullScreenMode()
                showErrorMessage("Failed to load video")
                false
            }
        }
    }

    private fun showScripelOptionBars() {
        App.instance.eventBus.post(ChangeSliderViewActionBarsEvent(View.VISIBLE))
    }

    /**
     * Public, so callers besides onStop can stop playback; for a Scripel that is not a video it
     * returns at once and leaves the views untouched.
     */
    fun stopVideoPlayer() {
        if (!isVideoScripel()) {
            return
        }

        emVideoView.stopPlayback()
        playerStatusPb.visibility = View.GONE
        emVideoView.visibility = View.GONE
        playIv.visibility = View.VISIBLE

        exitFullScreenMode()
    }

    private fun toggleFullscreenMode() {
        if (!isVideoScripel()) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reported on every tap, whether entering or leaving full screen; context!! and
            // activity!! throw if the fragment is detached.
            FirebaseAnalytics.getInstance(context!!).setCurrentScreen(
                activity!!,
                getString(R.string.scrn_video),
                ScripelViewFragment::class.java.simpleName
            )

            val view = activity?.window?.decorView

            if (view != null) {
                val uiOptions: Int = view.systemUiVisibility

                // In this fragment the bit is set only by enterFullScreenMode and cleared by
                // exitFullScreenMode, so it shows the current mode. After the prepared listener
                // enters full screen, a tap finds the bit set and exits; the next tap finds it
                // clear and enters again.
                if (uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    exitFullScreenMode()
                } else {
                    enterFullScreenMode()
                }
            }
        }
    }
}
