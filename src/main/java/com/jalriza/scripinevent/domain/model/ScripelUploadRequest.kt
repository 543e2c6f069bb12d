/*
 * Bundles a required request id and media with a nullable file name, upload flag and timestamp.
 */
package com.jalriza.scripinevent.domain.model

data class ScripelUploadRequest(
    val requestId: String,
    val fileName: String? = null,
    val mediaData: MediaData,
    val uploadedToAws: Boolean? = null,
    val requestTimestamp: Long? = null
)
