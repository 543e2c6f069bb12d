/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The served library needs the
 * project's Firebase configuration (google-services.json: app id, API key, project), which is not in the tree,
 * and Google's push servers, which no run contacts: without them its getInstance() throws "Default FirebaseApp
 * is not initialized". Here the device's topic subscriptions are kept in memory and written to the log.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The topics whose messages this device gets. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i(TAG, "subscribed to " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i(TAG, "unsubscribed from " + topic);
        return Tasks.forResult(null);
    }
}
