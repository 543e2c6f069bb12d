/*
 * Stand-in for the Java face of firebase-crashlytics-ktx (its file class FirebaseCrashlyticsKt), which no
 * registry serves here: getCrashlytics(Firebase) as Java callers use it.
 */
package com.google.firebase.crashlytics.ktx;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

public final class FirebaseCrashlyticsKt {
    private FirebaseCrashlyticsKt() {
    }

    public static FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.getInstance();
    }
}
