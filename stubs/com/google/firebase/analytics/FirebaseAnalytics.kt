/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry serves here:
 * keeps the events, user id, user properties and current screen in memory and writes each to the log.
 */
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import timber.log.Timber

class FirebaseAnalytics private constructor() {

    /** The events logged so far, oldest first: the name and its parameters. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = linkedMapOf()
    var userId: String? = null
        private set
    var currentScreen: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        // This stub keeps any event as given; Firebase Analytics checks names and parameters
        // against its limits and drops events that fail.
        synchronized(events) { events.add(name to params) }
        Timber.tag(TAG).i("event %s %s", name, params)
    }

    fun setUserId(id: String?) {
        userId = id
        Timber.tag(TAG).i("user id %s", id)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
        Timber.tag(TAG).i("user property %s = %s", name, value)
    }

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        currentScreen = screenName ?: screenClassOverride ?: activity.javaClass.simpleName
        Timber.tag(TAG).i("screen %s", currentScreen)
    }

    object Event {
        const val LOGIN = "login"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private var instance: FirebaseAnalytics? = null

        /** One instance for the whole app, whichever context asks. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
