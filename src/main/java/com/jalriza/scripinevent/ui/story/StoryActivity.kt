/*
 * Shows a generated story video in a looping VideoView and lets the user reload or share it.
 * onCreate injects the presenter and hands it the view and lifecycle, and onResume asks it to
 * reload. The presenter answers through showVideo or showStoryGenerationError. Once the player is
 * prepared, playback starts, the progress overlay fades out and the refresh and share buttons
 * appear. Sharing goes through the presenter's downloadAndShareMedia and ends in shareMedia, which
 * opens a chooser.
 */
package com.jalriza.scripinevent.ui.story

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.wedding_story.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import timber.log.Timber

class StoryActivity : BaseActivity(), StoryContract.View {

    @set:Inject
    lateinit var presenter: StoryContract.Presenter
    /**
     * Built on first use from the app component with a new PresentationModule; the first use is
     * the inject call in onCreate.
     */
    private val component: PresentationComponent by lazy { App.instance.appComponent.plus(PresentationModule()) }
    private var currentScripel: Scripel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wedding_story)
        // Must come before onViewCreated, because reading the lateinit presenter before injection
        // throws UninitializedPropertyAccessException.
        component.inject(this)
        presenter.onViewCreated(this, lifecycle)

        setupTranslations()
        setupVideoPlayer()

        // Puts the screen back into its loading state before asking the presenter to reload.
        storyRefreshBtn.setOnClickListener {
            storyProgressLl.visibility = View.VISIBLE
            storyRefreshBtn.visibility = View.GONE
            storyVV.visibility = View.INVISIBLE
            presenter.reloadVideo()
        }
        storyBackBtn.setOnClickListener {
            finish()
        }
        // Stays hidden until the prepared listener shows it.
        storyShareBtn.visibility = View.GONE
    }

    private fun setupTranslations() {
        storyTitleTv.text = Translation.weddingstory.title
        storyProgressTv.text = Translation.weddingstory.generating
        storyShareBtn.text = Translation.weddingstory.shareButton
        storyBackBtn.text = Translation.defaultSection.back
    }

    private fun setupVideoPlayer() {
        storyRefreshBtn.visibility = View.GONE
        storyVV.visibility = View.INVISIBLE
        storyVV.setOnCompletionListener {
            Timber.e("I'm complete now!")
            // Restarting on completion makes the story loop.
            storyVV.restart()
        }
        storyVV.setOnErrorListener { e ->
            Timber.e("I failed: $e")
            // Returning false marks the error as not handled here, so VideoView's default error
            // handling runs.
            false
        }
        storyVV.setOnPreparedListener {
            Timber.e("I'm ready now!")
            storyVV.start()
            // Fade out the progress overlay, then reveal the refresh and share buttons
            storyProgressLl.animate().alpha(0f).setDuration(500).withEndAction {
                storyProgressLl.visibility = View.GONE
                // Alpha goes back to 1 after hiding, so the overlay is opaque the next time it is
                // made visible.
                storyProgressLl.alpha = 1f
            }.start()
            // The 500 ms start delay matches the overlay's 500 ms fade. The start action drops
            // alpha to 0 first, so the button fades in from invisible.
            storyRefreshBtn.animate().alpha(1f).setDuration(250).setStartDelay(500).withStartAction {
                storyRefreshBtn.alpha = 0f
                storyRefreshBtn.visibility = View.VISIBLE
                storyShareBtn.visibility = View.VISIBLE
            }.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        presenter.reloadVideo()
    }

    override fun showStoryGenerationError(message: String) {
        storyProgressLl.visibility = View.GONE
        storyRefreshBtn.visibility = View.VISIBLE
        AlertDialog.Builder(this)
            .setTitle(Translation.error.errorTitle)
            .setMessage(message)
            .setNeutralButton(Translation.defaultSection.ok, { dialog, _ -> dialog.dismiss() })
            .show()
    }

    override fun showVideo(url: String) {
        Timber.v("ShowVideoUrl: $url")
        storyShareBtn.visibility = View.GONE
        // The listener captures this url, so each showVideo call rebinds sharing to the latest
        // video.
        storyShareBtn.setOnClickListener {
            Toast.makeText(App.context, "Processing story to share! Please wait...", Toast.LENGTH_LONG).show()
            presenter.downloadAndShareMedia(url)
        }
        storyProgressLl.visibility = View.VISIBLE
        storyRefreshBtn.visibility = View.GONE
        storyVV.visibility = View.VISIBLE
        storyVV.setVideoPath(url)
        // Throws if App.context is null.
        FirebaseAnalytics.getInstance(App.context!!).logEvent("story_viewed", Bundle())

    }

    companion object {
        /**
         * Request code passed with the share chooser so its result can be matched.
         */
        const val SHARE_MEDIA_REQUEST = 249
    }

    override fun shareMedia(cacheFile: File) {
        val context = App.context
        val type = MediaType.VIDEO
        // The share intent is built off the main thread; the uiThread block returns to the main
        // thread to log and launch the chooser.
        doAsync {
            val shareIntent = presenter.getShareIntent(context, cacheFile, type)

            uiThread {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val paramBundle = Bundle()
                // The days parameter is added only when a value comes back, truncated to a whole
                // number by toLong.
                calculateDaysTillWedding()?.let {
                    paramBundle.putString("days_to_wedding_day", it.toLong().toString())
                }
                firebaseAnalytics.logEvent("story_shared", paramBundle)
                startActivityForResult(Intent.createChooser(shareIntent, "Share ${type?.name?.toLowerCase()?.capitalize()} with"), SHARE_MEDIA_REQUEST)
            }
        }

        // Runs right after the background work is scheduled, before the share intent exists.
        hideProgressBar()
    }
}
