/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications on the channel
 * identified by CHANNEL_ID. onMessageReceived hands each message to showNotification, which first
 * makes sure the channel exists and then chooses a path from the data payload. A message carrying
 * an "action" value gets a tappable notification that opens NotificationHandlerActivity, and a
 * stream action is also sent as a local broadcast. A message without that value gets a plain
 * notification. The current user from UserController decides whether stream actions are
 * suppressed.
 */
package com.jalriza.scripinevent.network.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class ScripinMessagingService : FirebaseMessagingService() {

    companion object {
        const val CHANNEL_ID = "scripinChannel"
    }

    /**
     * From Android O on, notifications posted to a channel that was never registered are not
     * shown. Creating a channel with an existing id does not duplicate it, so this can run before
     * every notification.
     */
    private fun createNotificationChannel() {
        if (SDK_INT >= O) {
            val name = getString(R.string.channel_name)
            val descriptionText = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showActionNotification(remoteMessage: RemoteMessage) {
        // The non-null assertion relies on showNotification calling this only when the "action"
        // key is present.
        val data = remoteMessage.data["action"]!!

        // Stream events are not shown to the owner of the event
        val isStreamEvent = data.contains("scripin://stream/session/id/")
        // A missing user counts as not the owner, so stream actions are still shown when nobody is
        // logged in.
        val isOwner = UserController.getInstance().user?.isOwner ?: false
        if (isStreamEvent && isOwner) {
            return
        }

        // Broadcast the push notification to forward it to the activities that needs it
        if (isStreamEvent) {
            // Receivers in this process registered for "liveStreamAction" get the raw action
            // string in the "data" extra. This happens before the notification is posted, for
            // every stream action not suppressed above.
            Intent("liveStreamAction").also {
                it.putExtra("data", data)
                LocalBroadcastManager.getInstance(this).sendBroadcast(it)
            }
        }

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            NotificationHandlerActivity.newIntent(this, data),
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_scripinlogo)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // The id is the action string's hash, so a second push with the same action replaces the
        // earlier notification instead of stacking.
        NotificationManagerCompat.from(this).notify(data.hashCode(), builder.build())
    }

    private fun showGenericNotification(remoteMessage: RemoteMessage) {
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_scripinlogo)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notification: Notification = builder.build()
        // The id comes from the newly built Notification object, not from the message content.
        NotificationManagerCompat.from(this).notify(notification.hashCode(), notification)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        createNotificationChannel()
        // showActionNotification returns Unit, which is non-null, so the elvis branch runs only
        // when the "action" key is absent.
        remoteMessage.data["action"]?.let { showActionNotification(remoteMessage) } ?: showGenericNotification(remoteMessage)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        showNotification(remoteMessage)
        Timber.d("message received")
    }

    /**
     * The refreshed token is only logged here.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Timber.d("onNewToken")
    }
}
