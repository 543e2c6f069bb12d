/*
 * Stand-in for firebase-messaging's FirebaseMessaging (com.google.firebase:firebase-messaging; the rest of that
 * library is used as served): the real one needs a FirebaseApp, made from the values of a google-services.json
 * that the project does not hold, and Google's servers keep the topics. This one keeps the topics the app
 * subscribes to in memory and writes each change to the log. The library's copy of this class is left out when
 * the AARs are unpacked (tools/unpack-aars.sh).
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import timber.log.Timber

class FirebaseMessaging private constructor() {

    /** The topics subscribed to now. */
    val topics: MutableSet<String> = linkedSetOf()

    fun subscribeToTopic(topic: String): Task<Void> {
        // The library rejects malformed topic names; this stub keeps any.
        synchronized(topics) { topics += topic }
        Timber.tag(TAG).i("subscribed to %s", topic)
        // Already complete here; the library's finishes after the server call.
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        synchronized(topics) { topics -= topic }
        Timber.tag(TAG).i("unsubscribed from %s", topic)
        return Tasks.forResult(null)
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: FirebaseMessaging().also { instance = it }
    }
}
