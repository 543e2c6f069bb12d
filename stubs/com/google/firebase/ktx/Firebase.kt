/*
 * Stand-in for firebase-common-ktx's `com.google.firebase.ktx.Firebase`, which no registry serves here:
 * the receiver of the `Firebase.crashlytics` accessor. `a` is the name shrunk callers use for the object.
 */
package com.google.firebase.ktx

object Firebase {
    val a: Firebase get() = this
}
