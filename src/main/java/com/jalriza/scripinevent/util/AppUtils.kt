/*
 * Reports whether a network is available through ConnectivityManager's active network info. A
 * missing context, a missing service or no active network each gives false.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.net.ConnectivityManager

object AppUtils {

    /**
     * True while a network is connected or connecting; false without a context.
     */
    fun checkInternetConnection(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
    }
}
