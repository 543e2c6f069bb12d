/*
 * Wraps a value handed out once: consume returns it the first time, then null.
 */
package com.jalriza.scripinevent.util

class FlowEvent<out T>(private val payload: T, private var consumed: Boolean = false) {

    fun consume(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            payload
        }
}
