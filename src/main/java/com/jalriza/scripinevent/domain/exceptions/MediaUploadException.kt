package com.jalriza.scripinevent.domain.exceptions

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

/**
 * Top level sealed class which contains the exceptions which can occur during an upload of a
 * Scripel.
 */
sealed class MediaUploadException: RuntimeException() {
    /**
     * The Exception for an AWS upload that failed because the media file associated with the
     * Scripel upload request could not be found
     */
    data class AwsUploadFailedMediaNotFoundException(val scripelUploadRequest: ScripelUploadRequest) : MediaUploadException()

    /**
     * The generic Exception for a failed AWS upload of a Scripel upload request
     */
    class GenericAwsUploadException(val scripelUploadRequest: ScripelUploadRequest) : MediaUploadException()
}
