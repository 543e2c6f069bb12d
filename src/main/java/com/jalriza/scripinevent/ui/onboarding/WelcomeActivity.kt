/*
 * Routes the app's entry point: a stored user goes straight to MainActivity and this activity
 * finishes; otherwise OnboardingFragment is shown with a pin taken from the launch link's path.
 * Branch sessions start in onStart and restart in onNewIntent, both using one listener that can
 * replace the onboarding fragment with a pin from the link's parameters. An AppColorChangeEvent
 * sets the background image and the status bar color from the saved event. At creation the NStack
 * app-open result also decides whether an update dialog is shown.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.openUrl
import com.jalriza.scripinevent.data.model.events.AppColorChangeEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.ui.main.MainActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.models.AppUpdate
import dk.nodes.nstack.kotlin.models.AppUpdateState
import dk.nodes.nstack.kotlin.models.Result
import dk.nodes.nstack.kotlin.models.link
import dk.nodes.nstack.kotlin.util.NLog

import io.branch.referral.Branch

import kotlinx.android.synthetic.main.activity_welcome.*
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
class WelcomeActivity : BaseActivity() {
    /**
     * Lazy, so initSession and reInitSession both receive the same listener instance, built on
     * first use.
     */
    private val branchListener by lazy{ generateBranchListener() }

    companion object {
        private const val ACTION_EMAIL: String = "action::email"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        listenForEvents()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        checkUser()
        setupNstack() // nstack AppOpen listener
        // Record a custom key for crash reports
        Firebase.crashlytics.setCustomKey("activity", "WelcomeActivity started")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Branch.getInstance().reInitSession(this, branchListener)
    }

    override fun onStart() {
        super.onStart()
        Branch.getInstance().initSession(branchListener, intent.data, this)
    }

    private fun checkUser() {
        if (UserController.instance.user != null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            addOnboardingFragment(getPin(intent))
        }
    }

    /**
     * Example: a path of "/events/code/1234" splits into "", "events", "code", "1234", so the pin
     * is "1234". A path of "/events/code/" ends in "", which gives null. A null intent, a missing
     * path or any other prefix also gives null.
     */
    private fun getPin(intent: Intent?): String? {
        intent?.let {
            val intentAction = it.data?.path
            intentAction ?: return null
            if (!intentAction.startsWith("/events/code")) {
                return null
            }
            // The pin is the last path segment
            val pin = intentAction.split("/").last()
            if (pin.isEmpty()) return null
            return pin
        }
        return null
    }

    private fun addGetStartedFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainerFl, GetStartedFragment.newInstance())
        transaction.commit()
    }

    /**
     * replace swaps out whatever fragment the container holds, so a later call from the Branch
     * listener does not stack a second onboarding screen. With no back stack entry, Back does not
     * return to the earlier fragment.
     */
    private fun addOnboardingFragment(pin: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainerFl, OnboardingFragment.newInstance(pin))
        transaction.commit()

    }

    @Subscribe
    fun onMessage(appColorChangeEvent: AppColorChangeEvent) {
        // EventBus calls this subscriber on the posting thread, because no thread mode is given.
        applyGradientToBackground()
    }

    private fun applyGradientToBackground() {
        val savedEvent = EventController.getSavedEvent()
        if (savedEvent != null) {
            // An empty image string is treated the same as no image, so Glide receives null.
            val newPlaceColor = if (savedEvent.backgroundImage?.isNotEmpty() == true) savedEvent.backgroundImage else null
            Glide.with(this).load(newPlaceColor).into(backgroundIv)
            savedEvent.appGradientColors?.let {
                setGradient(it)
            }
        } else {
            // With no saved event, two fixed colors are used instead.
            setGradient(intArrayOf(0xE6FFA740.toInt(), 0xE6FF6440.toInt()))
        }
    }

    private fun openLink(url: String?) {
        // A null url is ignored. Any exception from openUrl is logged rather than thrown.
        url?.let {
            try {
                openUrl(it)
            } catch (ex: Exception) {
                NLog.e(this, ex.localizedMessage, ex)
            }
        }
    }


    private fun generateBranchListener() = Branch.BranchReferralInitListener { referringParams, error ->
        if (error != null) {
            Timber.e("branch.io SDK error: ${error.message}")
        } else {
            Timber.i("branch.io SDK $referringParams")
            // referringParams is a JSONObject, so getBoolean and getString throw when a key is
            // missing. The catch block then logs the error, and no fragment is added. Links that
            // were not clicked return early without changing the screen.
            referringParams?.let {
                try {
                    if (!it.getBoolean("+clicked_branch_link"))
                        return@BranchReferralInitListener
                    val pin = it.getString("pin")
                    addOnboardingFragment(pin)
                } catch (e:Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun setGradient(colors: IntArray) {
        // The drawable is built here, but only colors[0] is applied below. An empty array would
        // throw at that index.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gradientDrawable.cornerRadius = 0f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar and a missing system-bar-background flag both stop
            // statusBarColor from taking effect, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colors[0]
        }
    }


    private fun setupNstack() {
        // Ask NStack for the app update state and show the matching dialog
        lifecycleScope.launch {
            when (val isInit = NStack.appOpen()) {
                is Result.Success -> {
                    showAppUpdate(isInit.data.data.update.update, ::openLink)
                }
                is Result.Error -> {
                }
            }
        }
    }
}

/** The dialog of the app update NStack reports, with openLink for its positive button. */
internal fun Activity.showAppUpdate(appUpdate: AppUpdate, openLink: (String?) -> Unit) {
    val builder = AlertDialog.Builder(this)

    // NONE shows no dialog. UPDATE and CHANGELOG can be dismissed with the negative button. FORCE
    // cannot be cancelled and offers only the button that opens the update link.
    when (appUpdate.state) {
        AppUpdateState.NONE -> {
        }
        AppUpdateState.UPDATE, AppUpdateState.CHANGELOG -> {
            builder.setTitle(appUpdate.translate.title)
                .setMessage(appUpdate.translate.message)
                .setPositiveButton(appUpdate.translate.positiveBtn) { _, _ -> openLink(appUpdate.link) }
                .setNegativeButton(appUpdate.translate.negativeBtn) { _, _ -> }
                .show()
        }
        AppUpdateState.FORCE -> {
            builder.setTitle(appUpdate.translate.title)
                .setMessage(appUpdate.translate.message)
                .setCancelable(false)
                .setPositiveButton(appUpdate.translate.positiveBtn) { _, _ -> openLink(appUpdate.link) }
                .show()
        }
    }
}
