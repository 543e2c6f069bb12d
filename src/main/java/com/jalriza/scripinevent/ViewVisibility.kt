/*
 * Function forms of the visible and views extension properties, each a plain delegation.
 */
package com.jalriza.scripinevent

import android.view.View
import android.view.ViewGroup

// Callers import getVisible, setVisible and getViews: the JVM names of the visible and views
// extension properties (ExtensionsKt.kt), which Kotlin can't import. These carry those names.

fun View.getVisible(): Boolean = visible

fun View.setVisible(visible: Boolean) {
    this.visible = visible
}

/**
 * JvmName is needed because the extension setVisible above already compiles to the same static
 * setVisible(View, Boolean).
 */
@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun ViewGroup.getViews(): List<View> = views
