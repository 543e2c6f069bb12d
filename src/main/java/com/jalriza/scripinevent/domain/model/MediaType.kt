/*
 * Photo or video kind, giving its JPEG or MP4 MIME type and file extension.
 */
package com.jalriza.scripinevent.domain.model

enum class MediaType {
    IMAGE,
    VIDEO;

    val mimeType: String get() = when (this) {
        IMAGE -> "image/jpeg"
        VIDEO -> "video/mp4"
    }

    val fileExtension: String get() = when (this) {
        IMAGE -> "jpg"
        VIDEO -> "mp4"
    }
}
