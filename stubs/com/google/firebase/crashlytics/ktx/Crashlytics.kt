/*
 * Stand-in for firebase-crashlytics-ktx's `Firebase.crashlytics` accessor, which no registry serves here:
 * the FirebaseCrashlytics stand-in's one instance.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
