/*
 * Handles the broadcast sent after the user picks a target in a share chooser. It logs a
 * "guest_invited" analytics event naming the chosen app, then tells CompleteEventInvitationHelper
 * that an invitation was sent.
 */
package com.jalriza.scripinevent.ui.main.scripels

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalriza.scripinevent.ui.main.scripels.invitation.CompleteEventInvitationHelper
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class ScripelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val component =
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        Timber.d("Testing: ${component?.packageName}")

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        // The channel is the chosen app's package name, or null when the intent carries no chosen
        // component.
        bundle.putString("channel", component?.packageName)
        // days_to_wedding_day is added only when the calculation returns a non-null value.
        calculateDaysTillWedding()?.let {
            bundle.putString("days_to_wedding_day", it.toString())
        }
        mFirebaseAnalytics.logEvent("guest_invited", bundle)

        CompleteEventInvitationHelper.INSTANCE.onInvitationSent()
    }
}
