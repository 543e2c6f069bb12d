/*
 * Stand-in for firebase-messaging's FirebaseMessagingService (see FirebaseMessaging here for why the library is
 * not used): the service the app extends, told of each message and of each new device token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
