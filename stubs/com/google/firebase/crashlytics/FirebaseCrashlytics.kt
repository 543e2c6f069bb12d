/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry serves
 * here: keeps the custom keys, log lines and recorded exceptions in memory and writes each to the log.
 */
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {

    val customKeys: MutableMap<String, String?> = linkedMapOf()
    val logs: MutableList<String> = mutableListOf()
    val exceptions: MutableList<Throwable> = mutableListOf()

    fun setCustomKey(key: String, value: String?) {
        synchronized(customKeys) { customKeys[key] = value }
        Timber.tag(TAG).d("key %s = %s", key, value)
    }

    fun log(message: String) {
        synchronized(logs) { logs.add(message) }
        Timber.tag(TAG).d(message)
    }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
        Timber.tag(TAG).w(throwable, "non-fatal, keys %s", customKeys)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        private val instance = FirebaseCrashlytics()

        /**
         * No FirebaseApp is needed here; the library's getInstance throws when the default
         * FirebaseApp is not initialized.
         */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
