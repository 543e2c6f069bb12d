/*
 * One file to upload; all fields default to null.
 */
package com.jalriza.scripinevent.domain.model

data class MediaUpload(
    val fileName: String? = null,
    val filePath: String? = null,
    val fileType: MediaType? = null
)
