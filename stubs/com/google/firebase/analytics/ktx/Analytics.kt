/*
 * Stand-in for firebase-analytics-ktx's `logEvent { param(..) }` builder, which no registry serves here:
 * collects the parameters into a Bundle and logs the event on the FirebaseAnalytics stand-in.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Strings only; the library's also takes Long and Double.
     */
    fun param(key: String, value: String) = bundle.putString(key, value)
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
