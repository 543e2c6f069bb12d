/*
 * Stand-in for firebase-common-ktx's `com.google.firebase.ktx.Firebase`, which no registry serves here:
 * the receiver of the `Firebase.crashlytics` accessor.
 */
package com.google.firebase.ktx

object Firebase
