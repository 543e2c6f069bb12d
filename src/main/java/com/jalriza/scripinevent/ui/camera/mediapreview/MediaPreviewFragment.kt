/*
 * Shows a captured or picked photo or video full screen so the user can decide whether to upload
 * it. newInstance puts the MediaData into the arguments, onViewCreated attaches the presenter, and
 * the presenter reads the arguments and calls showMediaData back. For a video, the presenter's
 * duration check either calls showVideoDurationWithinLimit, which shows the upload button, or
 * calls showVideoDurationTooLongError, which shows an indefinite error snackbar. Tapping upload
 * logs an analytics event, asks the presenter to queue the media and leaves the screen. While the
 * screen is resumed, the floating button is hidden through the event bus, and it is shown again on
 * pause.
 */
package com.jalriza.scripinevent.ui.camera.mediapreview

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.events.HideFabButtonEvent
import com.jalriza.scripinevent.data.model.events.ShowFabButtonEvent
import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.util.MediaUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MediaPreviewFragment : BaseFragment(), MediaPreviewContract.View {

    @Inject
    lateinit var presenter: MediaPreviewContract.Presenter

    private var selectedImage: Bitmap? = null
    /**
     * Kept so that onPause can dismiss the indefinite video-duration error, which would otherwise
     * stay on screen.
     */
    private var messageSnackbar: Snackbar? = null

    companion object {
        /**
         * The "MEDIA_DATA" key must match the key that the presenter's resolveArguments reads
         * back.
         */
        fun newInstance(mediaData: MediaData): MediaPreviewFragment {
            val fragment = MediaPreviewFragment()
            val args = Bundle()
            args.putSerializable("MEDIA_DATA", mediaData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_media_preview, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopMediaPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the HideFabButtonEvent posted in onResume, so the floating button is shown
        // again whenever this screen stops being in front.
        pauseMediaPlayer()
        App.instance.eventBus.post(ShowFabButtonEvent())
        messageSnackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        App.instance.eventBus.post(HideFabButtonEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets its view first because resolveArguments delivers showMediaData
        // through that view.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
        presenter.resolveArguments(arguments)
        setupMenu()

        // Tint the upload button background with the app color
        val loveItTv = requireView().findViewById<TextView>(R.id.loveItTv)
        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that use the same background resource.
        loveItTv.background.mutate().setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setFontAndBackgroundColor() {
        requireView().findViewById<TextView>(R.id.loveItTv).text = Translation.camera.upload
        Global.setFontColors(
            requireView().findViewById(R.id.loveItTv)
        )
    }

    override fun showMediaData(mediaData: MediaData) {
        when (mediaData) {
            is MediaData.SavedPhoto -> {
                requireView().findViewById<TextView>(R.id.loveItTv).visibility = View.VISIBLE
                requireView().findViewById<VideoView>(R.id.videoPreviewVv).visibility = View.GONE
                mediaData.savedPhotoPath?.let {
                    selectedImage = MediaUtils.getBitmapFromPath(it)
                }
                // If savedPhotoPath is null, selectedImage keeps its previous value, which is null
                // on first display, and the drawable wraps that value.
                requireView().findViewById<ImageView>(R.id.cameraPreviewIv).setImageDrawable(BitmapDrawable(selectedImage))
            }
            is MediaData.Video -> {
                requireView().findViewById<ImageView>(R.id.cameraPreviewIv).visibility = View.GONE

                requireView().findViewById<VideoView>(R.id.videoPreviewVv).apply {
                    // Loop the video once the MediaPlayer is ready.
                    setOnPreparedListener { player ->
                        player.isLooping = true
                    }
                    visibility = View.VISIBLE
                    setVideoPath(mediaData.videoPath)
                    start()
                }

                // Check video duration, maximum 1 minute
                presenter.checkVideoDuration(mediaData)
            }
            else -> {}
        }
    }

    /**
     * Splits the seconds into whole minutes and the remainder. For example, 95 s gives minutes 1
     * with the singular label and seconds 35, so the text reads "1 <minute> 35 <seconds>". For 120
     * s, the seconds part is left out and the text reads "2 <minutes>".
     */
    override fun showVideoDurationTooLongError(durationInSeconds: Long) {
        val minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds)
        val text1 = "$minutes ${if (minutes == 1L) Translation.error.durationMinute else Translation.error.durationMinutes}"
        val seconds = durationInSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        val text2 = if (seconds != 0L) " $seconds ${if (seconds == 1L) Translation.error.durationSecond else Translation.error.durationSeconds}" else ""

        // The composed text replaces the "[durationInfo]" placeholder in the translated message.
        // The snackbar is stored because it never times out on its own.
        messageSnackbar = showErrorMessage(Translation.error.videoTooLong.replace("[durationInfo]", text1 + text2), Snackbar.LENGTH_INDEFINITE)
    }

    override fun showVideoDurationWithinLimit() {
        requireView().findViewById<TextView>(R.id.loveItTv).visibility = View.VISIBLE
    }

    private fun setupMenu() {
        // The video is paused before queuing because addMediaToPendingUploadRequests pops this
        // screen.
        requireView().findViewById<TextView>(R.id.loveItTv).setOnClickListener {
            pauseMediaPlayer()
            addMediaToPendingUploadRequests()
        }

        requireView().findViewById<ImageView>(R.id.closeScreenIv).setOnClickListener {
            pauseMediaPlayer()
            popBackStack()
        }
    }

    /**
     * This uses requireView, so it must only run while the fragment has a view, as it does from
     * onPause and the click listeners.
     */
    private fun pauseMediaPlayer() {
        val videoView = requireView().findViewById<VideoView>(R.id.videoPreviewVv)
        videoView?.pause()
    }

    private fun stopMediaPlayer() {
        // The view is already gone when called from onDestroy
        val videoView = view?.findViewById<VideoView>(R.id.videoPreviewVv)
        videoView?.stopPlayback()
    }

    private fun addMediaToPendingUploadRequests() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        // The analytics parameters are read from presenter.mediaData, which resolveArguments has
        // already set by the time the button can be tapped.
        bundle.putString("media_type", if (presenter.mediaData is MediaData.Video) {
            "Video"
        } else {
            "Image"
        })
        bundle.putString("media_source", if (presenter.mediaData.isFromDisk) {
            "Library upload"
        } else {
            "Camera"
        })
        // A cameraFacing that is neither Front nor Back records "selfie" as null.
        bundle.putString("selfie", when (presenter.mediaData.cameraFacing) {
            MediaCameraFacing.Front -> {
                "True"
            }
            MediaCameraFacing.Back -> {
                "False"
            }
            else -> {
                null
            }
        })
        // The days-to-wedding parameter is added only when calculateDaysTillWedding returns a
        // value.
        calculateDaysTillWedding()?.let { numberOfDays ->
            bundle.putString("days_to_wedding_day", numberOfDays.toLong().toString())
        }
        firebaseAnalytics.logEvent("content_uploaded", bundle)

        // The presenter ignores repeated calls, so a double tap queues the media once. The
        // inclusive pop then closes this preview screen.
        presenter.addMediaToPendingUploadRequests()

        popBackStackInclusive()
    }
}
