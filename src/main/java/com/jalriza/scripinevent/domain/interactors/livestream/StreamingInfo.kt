/*
 * Immutable holder of stream time and duration as strings, plus an ended flag.
 */
package com.jalriza.scripinevent.domain.interactors.livestream

data class StreamingInfo(
    val streamingTime: String,
    val streamDuration: String,
    val isEnded: Boolean
)
