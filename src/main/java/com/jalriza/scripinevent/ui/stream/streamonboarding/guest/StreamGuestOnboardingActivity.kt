/*
 * Hosts the guest onboarding flow for a stream session. onCreate reads the StreamSession extra and
 * gives its id to the view model, which starts a capacity check, then shows the onboarding
 * fragment. That fragment calls showPasswordFragment to push the password step. validatePassword
 * forwards to the view model, and startStream opens StreamActivity with the same session and
 * closes this screen.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.ui.stream.StreamActivity
import javax.inject.Inject

class StreamGuestOnboardingActivity : BaseActivity() {

    private val component: PresentationComponent by lazy {
        App.instance.appComponent.plus(PresentationModule())
    }

    private fun showGuestOnboarding() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.streamGustContainerFl, StreamGuestOnboardingFragment())
            commit()
        }
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Resolved lazily with the injected factory, so it must not be read before component.inject
     * runs in onCreate.
     */
    val viewModel by viewModels<StreamGuestOnboardingViewModel> { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streamguest_onboarding)
        component.inject(this)

        // The session may be absent, and a null id leaves the view model without a capacity check.
        val session = intent?.getParcelableExtra<StreamSession>(STREAMING_KEY)
        viewModel.sessionId = session?.id
        // On recreation the fragment manager restores the current fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showGuestOnboarding()
        }
    }

    fun showPasswordFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.streamGustContainerFl, StreamGuestPasswordFragment())
            // Pressing back returns to the onboarding fragment instead of leaving the activity.
            addToBackStack(null)
            commit()
        }
    }

    fun validatePassword(password: String) {
        viewModel.validatePassword(password)
    }

    fun startStream() {
        val session = intent?.getParcelableExtra<StreamSession>(STREAMING_KEY)
        startActivity(StreamActivity.newIntent(this, session))
        finish()
    }

    companion object {
        fun newIntent(context: Context, session: StreamSession?): Intent {
            return Intent(context, StreamGuestOnboardingActivity::class.java).also {
                // The cast picks the Parcelable overload of putExtra, which getParcelableExtra
                // reads back.
                it.putExtra(STREAMING_KEY, session as Parcelable?)
            }
        }

        private const val STREAMING_KEY = "streaming_key"
    }
}
