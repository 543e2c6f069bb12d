/*
 * Stand-in for Firebase Performance's URL connection tracing (com.google.firebase:firebase-perf), which no
 * registry serves here: notes each traced URL in memory and in the log and hands the connection on as is.
 */
package com.google.firebase.perf.network

import timber.log.Timber
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

object FirebasePerfUrlConnection {

    /** The URLs traced so far, oldest first. */
    @JvmStatic
    val traces: MutableList<URL> = mutableListOf()

    @JvmStatic
    fun instrument(connection: Any): Any {
        if (connection is URLConnection) trace(connection.url)
        // The library instead wraps HttpURLConnection and HttpsURLConnection in its own
        // instrumented classes.
        return connection
    }

    @JvmStatic
    fun openStream(url: URL): InputStream {
        trace(url)
        return url.openStream()
    }

    private fun trace(url: URL) {
        synchronized(traces) { traces.add(url) }
        Timber.tag("FirebasePerf").d("trace %s", url)
    }
}
