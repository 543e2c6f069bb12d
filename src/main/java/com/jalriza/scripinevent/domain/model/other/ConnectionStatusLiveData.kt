/*
 * Exposes the device's connectivity as LiveData that updates only while it has active observers.
 * onActive registers a receiver for the connectivity-change broadcast, and onInactive unregisters
 * it, so the two calls must stay paired. Each broadcast makes the receiver query
 * ConnectivityManager for the active network and post either its type with connected set or the
 * default disconnected status.
 */
package com.jalriza.scripinevent.domain.model.other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.lifecycle.LiveData

class ConnectionStatusLiveData(private val context: Context) : LiveData<ConnectionStatus>() {

    override fun onActive() {
        super.onActive()
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(networkReceiver, intentFilter)
    }

    override fun onInactive() {
        super.onInactive()
        context.unregisterReceiver(networkReceiver)
    }

    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras are ignored, so no value is posted for them.
            intent.extras?.let {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                // A network that is still connecting already counts as connected.
                if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting) {
                    postValue(activeNetInfo?.let { ConnectionStatus(it.type, true) })
                } else {
                    val status = ConnectionStatus()
                    postValue(status)
                }
            }
        }
    }
}
