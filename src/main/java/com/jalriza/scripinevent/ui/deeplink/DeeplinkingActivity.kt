/*
 * Handles an incoming deep link by taking the event code from the link and asking the presenter to
 * enter that event. On success it shows the credentials screen; otherwise it returns to the
 * welcome screen. onCreate must inject the presenter and attach this view before checkForDeeplink
 * runs, because the presenter calls back into showLoading, showEventEnteredError and
 * showEventEnteredSuccess. Every failure path ends in onErrorOccurred, which starts
 * WelcomeActivity and finishes this activity.
 */
package com.jalriza.scripinevent.ui.deeplink

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.ui.onboarding.EnterCredentialsFragment
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity

import javax.inject.Inject

class DeeplinkingActivity : BaseActivity(), DeeplinkingContract.View {

    @Inject
    lateinit var presenter: DeeplinkingContract.Presenter



    /**
     * Built on first use, when inject is called in onCreate.
     */
    private val component: PresentationComponent by lazy {
        App.instance.appComponent.plus(PresentationModule())
    }

    private fun checkForDeeplink() {
        // The event code is the last path segment of the deep link
        val eventCode = intent.data?.lastPathSegment
        // For a link ending in /abc the code is "abc". With no intent data or no path segment the
        // code is null, and the user goes straight to the welcome screen.
        eventCode?.let {
            presenter.enterTheEvent(eventCode)
        } ?: onErrorOccurred()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deepllinking)

        component.inject(this)
        presenter.onViewCreated(this, lifecycle)

        checkForDeeplink()

    }

    private fun onErrorOccurred() {
        startActivity(Intent(this, WelcomeActivity::class.java))
        finish()
    }

    override fun showEventEnteredError(message: String) {
        // Only the OK button leads on to the welcome screen; the dialog itself just shows the
        // message.
        AlertDialog.Builder(this)
            .setTitle(Translation.error.errorTitle)
            .setMessage(message)
            .setNeutralButton(Translation.defaultSection.ok) { _, _ ->
                onErrorOccurred()
            }
            .show()
    }

    override fun showEventEnteredSuccess() {
        setStatusBarColor()

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Replace swaps out whatever sits in the container for the credentials form.
        fragmentTransaction.replace(R.id.container, EnterCredentialsFragment.newInstance())
        fragmentTransaction.commit()
    }

    override fun showLoading(show: Boolean) {
        val progressLayout = findViewById<FrameLayout>(R.id.progressLayout)
        progressLayout.setVisible(show)
    }
}
