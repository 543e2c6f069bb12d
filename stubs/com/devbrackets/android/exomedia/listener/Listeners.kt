/*
 * Stand-in for ExoMedia's player listeners (com.devbrackets.android.exomedia.listener; the library is not
 * served here).
 */
package com.devbrackets.android.exomedia.listener

fun interface OnPreparedListener {
    fun onPrepared()
}

fun interface OnCompletionListener {
    fun onCompletion()
}

fun interface OnErrorListener {
    /** True when the error is handled. */
    fun onError(e: Exception): Boolean
}
