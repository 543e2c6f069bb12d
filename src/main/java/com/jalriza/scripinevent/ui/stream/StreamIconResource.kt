/*
 * Returns the drawable resource id of the stream icon when invoked.
 */
package com.jalriza.scripinevent.ui.stream

import com.jalriza.scripinevent.R

internal object StreamIconResource : () -> Int {
    override fun invoke(): Int {
        return R.drawable.ic_stream
    }
}
