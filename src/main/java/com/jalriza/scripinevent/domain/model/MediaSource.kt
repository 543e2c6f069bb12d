/*
 * Media origin; toIntType merges camera and gallery, giving 1 for photos and 2 for videos.
 */
package com.jalriza.scripinevent.domain.model

enum class MediaSource {
    CAMERA_PHOTO,
    CAMERA_VIDEO,
    GALLERY_PHOTO,
    GALLERY_VIDEO;

    fun toIntType(): Int {
        return when (this) {
            CAMERA_PHOTO, GALLERY_PHOTO -> 1
            CAMERA_VIDEO, GALLERY_VIDEO -> 2
        }
    }
}
