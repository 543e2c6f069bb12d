/*
 * A shared base for the app's activities: it tracks one progress dialog, can register the activity
 * on the app event bus, and sends the saved event and user to Firebase Analytics. Bus registration
 * is opt-in through listenForEvents and follows the activity from onCreate to onDestroy. Each
 * onResume recomputes the analytics user id and the event properties, so they follow whatever
 * event and user are saved at that moment. The progress dialog is replaced on every show, and its
 * isShowing flag is what reports visibility.
 */
package com.jalriza.scripinevent.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.util.ProcessDialog
import com.google.firebase.analytics.FirebaseAnalytics
import dk.nodes.nstack.kotlin.inflater.NStackBaseContext
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The one dialog opened by showProgressBar; it stays referenced after hideProgressBar, so
     * visibility is read from isShowing, not from null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Read only in onCreate and onDestroy, so listenForEvents must run before super.onCreate for
     * registration to happen.
     */
    private var isNeedRegister: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(NStackBaseContext(newBase))
    }

    fun getCurrentFragmentManager(): FragmentManager = supportFragmentManager

    fun hideProgressBar() {
        try {
            progressDialog?.let {
                it.dismiss()
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    fun isProgressBarVisible(): Boolean = progressDialog?.isShowing ?: false

    protected fun listenForEvents() {
        isNeedRegister = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistering in onDestroy uses the same flag, so each registration is paired with
        // exactly one unregister.
        if (isNeedRegister) App.instance.eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (isNeedRegister) App.instance.eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // With no saved event both properties stay "not set". Otherwise hasFinished wins: finished
        // gives "post event", started but not finished gives "event day", and anything else gives
        // "pre event".
        val savedEvent = EventController.getSavedEvent()
        var event = "not set"
        var status = "not set"
        if (savedEvent != null) {
            status = if (savedEvent.hasFinished) "post event"
            else if (savedEvent.hasStarted && !savedEvent.hasFinished) "event day"
            else "pre event"
            event = savedEvent.id.toString()
        }
        // A null user gives a null analytics user id.
        val userId = UserController.getInstance().user?.id?.toString()
        FirebaseAnalytics.getInstance(this@BaseActivity).setUserId(userId)
        FirebaseAnalytics.getInstance(this@BaseActivity).setUserProperty("WeddingId", event)
        FirebaseAnalytics.getInstance(this@BaseActivity).setUserProperty("WeddingStatus", status)
    }

    fun setStatusBarColor() {
        //status bar color can only be set on API 21 and later
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            val savedEvent = EventController.getSavedEvent()

            savedEvent?.mainColor?.let {
                val statusBarColor = it.toInt()
                // The translucent flag is cleared and the system bar background flag is added so
                // the window paints the status bar with the colour set below; without a saved
                // event or mainColor nothing changes.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = statusBarColor
            }
        }
    }

    fun showProgressBar() {
        try {
            // A dialog that is already showing is dismissed before its reference is overwritten,
            // so no dialog is left on screen without a reference to close it.
            progressDialog?.let {
                if (it.isShowing)
                    it.dismiss()
            }
            progressDialog = ProcessDialog.show(this@BaseActivity)
        } catch (ex: Exception) {
            // Failures while showing or dismissing are only logged at debug level and never thrown
            // to the caller.
            Timber.d(ex)
        }
    }
}
