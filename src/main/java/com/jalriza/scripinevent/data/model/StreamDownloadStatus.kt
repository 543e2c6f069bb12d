/*
 * Holds the single success flag reported for a stream download.
 */
package com.jalriza.scripinevent.data.model

data class StreamDownloadStatus(
    val success: Boolean
)
