/*
 * Handles the broadcast fired when the user picks a target in a share chooser. It writes a debug
 * line, then logs a content_shared analytics event with the chosen app's package name, the media
 * type carried in the intent and, when known, the days left until the wedding.
 */
package com.jalriza.scripinevent.ui.main.scripelslider;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalriza.scripinevent.util.DateExtensionsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class ScripelGalleryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
            // Both context and intent may be null. Each read is guarded, so a missing intent or
            // chosen component yields null values instead of a crash.
            ComponentName chosenComponent = intent != null ? (ComponentName)intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT") : null;
            String packageNameExtra = chosenComponent != null ? chosenComponent.getPackageName() : null;
            Timber.d("Testing: " + packageNameExtra + " and " + (intent != null ? intent.getStringExtra("mediaTypeForIntent") : null) + " and " + DateExtensionsKt.calculateDaysTillWedding());
            FirebaseAnalytics mFirebaseAnalytics = null;
            // Without a context no FirebaseAnalytics instance can be obtained, so the event is
            // dropped and only the debug line is written.
            if (context != null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle eventCompleted = new Bundle();
                eventCompleted.putString("channel", packageNameExtra);
                eventCompleted.putString("media_type", intent != null ? intent.getStringExtra("mediaTypeForIntent") : null);
                Number daysTillWedding = DateExtensionsKt.calculateDaysTillWedding();
                // When no day count is available, the days_to_wedding_day key is left out of the
                // bundle entirely rather than stored as null.
                if (daysTillWedding != null) {
                    long days = daysTillWedding.longValue();
                    eventCompleted.putString("days_to_wedding_day", String.valueOf(days));
                }

                mFirebaseAnalytics.logEvent("content_shared", eventCompleted);
            }
        }
    }
