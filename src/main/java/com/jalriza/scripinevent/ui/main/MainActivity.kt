/*
 * Main screen after onboarding. Users with no saved event and no user are sent to WelcomeActivity;
 * everyone else gets MainFragment, an NStack update check, analytics user properties and a status
 * bar that is recoloured whenever MainViewModel signals a saved-event update. The activity also
 * relays outside input: share intents and crop or photo-editor results are re-posted on the app
 * event bus for other components to handle. As FabController it shows or hides the
 * scripelFabFragment.
 */
package com.jalriza.scripinevent.ui.main

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.events.DataReceivedEvent
import com.jalriza.scripinevent.data.model.events.ImageCropActivityResultEvent
import com.jalriza.scripinevent.data.model.events.PhotoEditorActivityResultEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.openUrl
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.ui.common.MainFragment
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import com.jalriza.scripinevent.ui.onboarding.showAppUpdate
import com.jalriza.scripinevent.util.consume
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.theartofdev.edmodo.cropper.CropImage

import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.models.Result
import dk.nodes.nstack.kotlin.util.NLog

import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), FabController {

    private var userInformedOfEventState = false

    private fun attachViewModelObservers() {
        // ViewModelProvider(this) scopes the model to the activity, so fragments that ask for it
        // at activity scope share the same instance and its savedEventUpdated signal.
        val viewModel: MainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        viewModel.savedEventUpdated.observe(this, Observer {
            consume(it) {
                setStatusBarColor()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = UserController.instance.user
        // Only when both are null; finish() keeps back navigation from returning here, and this
        // branch skips setContentView and all later setup.
        if (EventController.savedEvent == null && user == null) {
            // User isn't part of any events
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        } else {
            setContentView(R.layout.activity_main)
            // Called after setContentView so the fab fragment can be looked up; if it is not
            // found, showFab does nothing.
            showFab(false)
            setupNstack()

            val transaction = supportFragmentManager.beginTransaction()
            val fragment = MainFragment.newInstance()
            transaction.replace(R.id.fragmentContainerFl, fragment)
            transaction.commit()

            setStatusBarColor()

            // A share intent that starts the activity is handled here, and later ones arrive
            // through onNewIntent; both use checkIntent.
            intent?.let {
                checkIntent(it)
            }

            setupAnalyticsUserProperties()

            attachViewModelObservers()

            Firebase.crashlytics.setCustomKey("activity", "MainActivity started")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            checkIntent(it)
        }
    }

    override fun showFab(show: Boolean) {
        // Each call commits its own show or hide transaction on the fab fragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.scripelFabFragment)
        fragment?.let {
            (if (show) {
                supportFragmentManager.beginTransaction().show(it)
            } else {
                supportFragmentManager.beginTransaction().hide(it)
            }).commit()
        }
    }

    private fun checkIntent(intent: Intent) {
        val action = intent.action
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE are forwarded; any other action is ignored.
        if (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE) {
            App.instance.eventBus.post(DataReceivedEvent(intent))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are posted whatever resultCode is, so subscribers must check for success and
        // null data themselves.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            App.instance.eventBus.post(
                ImageCropActivityResultEvent(
                    requestCode,
                    resultCode,
                    data
                )
            )
        }

        // Results for requests launched with code 1210 go out as PhotoEditorActivityResultEvent.
        if (requestCode == 1210) {
            App.instance.eventBus.post(
                PhotoEditorActivityResultEvent(
                    requestCode,
                    resultCode,
                    data
                )
            )
        }
    }

    /**
     * A null link is ignored, and any exception from openUrl is logged and not rethrown.
     */
    private fun openLink(link: String?) {
        link?.let {
            try {
                openUrl(it)
            } catch (e: Exception) {
                NLog.e(this, e.localizedMessage ?: "", e)
            }
        }
    }

    private fun setupAnalyticsUserProperties() {
        val user = UserController.instance.user
        val savedEvent = EventController.savedEvent
        if (savedEvent != null) {


            // Derived from the event flags: finished gives "post event", started but not finished
            // gives "event day", and otherwise it stays "pre event". For example, hasStarted=true
            // with hasFinished=false gives "event day".
            var weddingStatus = "pre event"
            if (savedEvent.hasFinished) {
                weddingStatus = "post event"
            }
            if (savedEvent.hasStarted && !savedEvent.hasFinished) {
                weddingStatus = "event day"
            }

            // The user id, WeddingId and WeddingStatus are set only when a saved event and a user
            // both exist.
            if (user != null) {
                FirebaseAnalytics.getInstance(this).setUserId(
                    user.id.toString()
                )
                FirebaseAnalytics.getInstance(this)
                    .setUserProperty("WeddingId", user.eventId.toString())
                FirebaseAnalytics.getInstance(this).setUserProperty("WeddingStatus", weddingStatus)
            }
        }
    }

    private fun setupNstack() {
        lifecycleScope.launch {
            // appOpen suspends inside lifecycleScope, so it is cancelled when the activity is
            // destroyed; an Error result is ignored and no update prompt is shown.
            when (val result = NStack.appOpen()) {
                is Result.Success -> showAppUpdate(result.data.data.update.update, ::openLink)
                is Result.Error -> {
                }
            }
        }
    }
}
