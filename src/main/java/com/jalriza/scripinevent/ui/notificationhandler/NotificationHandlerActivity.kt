/*
 * Turns a notification action string into a started screen. The action extra is handed to the view
 * model, a progress bar follows the view model's loading flag, and when a route arrives either
 * MainActivity, carrying the stream session, or WelcomeActivity is started. The routed flag is
 * kept across recreation so that only the first route received starts an activity. Injection has
 * to come before the view model is first read, because its factory is a lateinit field.
 */
package com.jalriza.scripinevent.ui.notificationhandler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.newTask
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel.NotificationRoute
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import javax.inject.Inject

class NotificationHandlerActivity : AppCompatActivity() {
    companion object {
        private const val PARAM_ACTION = "action"
        private const val STATE_ROUTED = "routed"
        const val PARAM_STREAM = "stream"

        fun newIntent(
            context: Context, action: String
        ): Intent {
            return Intent(context, NotificationHandlerActivity::class.java).apply {
                putExtra(PARAM_ACTION, action)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val component: PresentationComponent by lazy {
        App.instance.appComponent.plus(PresentationModule())
    }
    private val viewModel: NotificationHandlerViewModel by viewModels { viewModelFactory }
    private var routed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)

        setContentView(R.layout.activity_notification_handler)

        // After recreation the retained view model replays its last route to the new observer, and
        // onCreate calls resolveAction again; the restored flag stops a second activity being
        // started.
        routed = savedInstanceState?.getBoolean(STATE_ROUTED) ?: false

        // The !! throws if the intent has no action extra, so callers are expected to build it
        // through newIntent.
        viewModel.resolveAction(intent.getStringExtra(PARAM_ACTION)!!)


        viewModel.isLoadingLiveData.observe(this) {
            findViewById<ProgressBar>(R.id.progressBar).apply {
                visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        viewModel.routeLiveData.observe(this) {
            // Set before startActivity, so any later or replayed emission is ignored for this
            // activity's lifetime.
            if (routed) return@observe
            routed = true
            startActivity(
                (
                    when (it) {
                        is NotificationRoute.LiveStream -> {
                            Intent(this, MainActivity::class.java)
                                .putExtra(PARAM_STREAM, it.streamSession as Parcelable?)
                        }

                        NotificationRoute.Launcher -> Intent(this, WelcomeActivity::class.java)
                    }
                ).newTask()
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so that the guard in the route observer still holds after the activity is
        // recreated.
        outState.putBoolean(STATE_ROUTED, routed)
    }
}
