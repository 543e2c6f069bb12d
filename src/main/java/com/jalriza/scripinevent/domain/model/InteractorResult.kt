/*
 * Root result type; toString gives one short label per case.
 */
package com.jalriza.scripinevent.domain.model

sealed class InteractorResult<out T> {

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Fail -> "Fail[throwable=$throwable]"
            is Loading -> "Loading"
            // Matched by equality, not an is-check, so Uninitialized is a single object.
            Uninitialized -> "Uninitialized"
        }
    }
}
