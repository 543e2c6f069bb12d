/*
 * Provides shared helpers for email validation, hiding the keyboard, and theming and timing driven
 * by EventController.savedEvent. The color getters fall back to defaults when no event is saved or
 * parsing fails. The view helpers apply those colors to the views passed in. The start and end
 * checks compare the current Unix time in seconds with the saved event's timestamps.
 */
package com.jalriza.scripinevent

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.jalriza.scripinevent.data.repositories.EventController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.util.concurrent.TimeUnit

import timber.log.Timber

object Global {

    private val crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    /**
     * A null email returns false; otherwise the whole string must match Android's EMAIL_ADDRESS
     * pattern, not just part of it.
     */
    fun emailValidator(email: String?): Boolean {
        if (email == null) return false
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun getAppColor(): Int {
        // The fixed color is used when no event is saved or its realAppColor is null.
        return EventController.savedEvent?.realAppColor ?: Color.parseColor("#e6ff8040")
    }

    fun getAppTextColor(): Int {
        // Stays -1 when there is no event, no fontColor, or the fontColor cannot be parsed.
        var textColor = -1
        if (EventController.savedEvent != null && EventController.savedEvent?.fontColor != null) {

            try {
                textColor = EventController.savedEvent?.fontColor!!.parseRbgColorToHex()
            } catch (e: Exception) {
                Timber.d(e)
                // The raw fontColor is attached as a custom key before the exception is recorded,
                // so the crash report shows the value that failed to parse.
                crashlytics.setCustomKey("event.fontColor", EventController.savedEvent?.fontColor!!)
                crashlytics.recordException(e)
            }
        }
        return textColor
    }

    /** Property forms of getAppColor and getAppTextColor, as most callers read them. */
    val appColor: Int @JvmName("appColor") get() = getAppColor()
    val appTextColor: Int @JvmName("appTextColor") get() = getAppTextColor()

    fun hasEventEnded(): Boolean {
        // With no event or no end date this returns true, so a missing end counts as ended. The
        // comparison is strict: with an end of 1000, the result is false at 1000 and true at 1001.
        return EventController.savedEvent?.endDateUnix?.let {
            val currentDateSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            currentDateSeconds > it
        } ?: true
    }

    fun hasEventNotStarted(): Boolean {
        return !hasEventStarted()
    }

    fun hasEventStarted(): Boolean {
        // With no event or no start date this returns false, which makes hasEventNotStarted true.
        return EventController.savedEvent?.startDateUnix?.let {
            val currentDateSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            currentDateSeconds > it
        } ?: false
    }

    fun hideKeyboard(activity: Activity?) {
        try {
            // A null activity returns early inside the try block; any other failure is only
            // logged.
            activity ?: return
            val view = activity.currentFocus
            if (view != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun setBackgroundColors(vararg views: View) {
        views.forEach {
            // getAppColor is read again for each view, so every view gets the current saved
            // event's color.
            it.setBackgroundColor(getAppColor())
        }
    }

    fun setFontColors(vararg views: TextView) {
        if (EventController.savedEvent == null) return
        EventController.savedEvent?.fontColor?.let {
            try {
                // The color is parsed once and applied to both text and hint. On a parse failure
                // no view changes and the error is only logged, not sent to Crashlytics.
                val fontColor = it.parseRbgColorToHex()
                views.forEach {
                    it.setTextColor(fontColor)
                    it.setHintTextColor(fontColor)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    fun tintViews(vararg views: View) {
        views.forEach {
            // A single-color ColorStateList gives the same tint in every view state.
            it.backgroundTintList = ColorStateList.valueOf(getAppColor())
        }
    }
}
