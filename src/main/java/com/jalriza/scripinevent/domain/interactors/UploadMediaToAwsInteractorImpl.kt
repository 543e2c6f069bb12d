/*
 * Uploads the local file behind a ScripelUploadRequest to S3 through ServiceApi and reports the
 * outcome to output on the UI thread. The file path comes from the request's media type, and the
 * request's fileName becomes the S3 key. A missing local file is reported as an error before any
 * network call.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

import java.io.File

import timber.log.Timber

class UploadMediaToAwsInteractorImpl(
    executor: Executor,
    private val serviceApi: ServiceApi
) : BaseInteractor(executor),
    UploadMediaToAwsInteractor {

    override var input: UploadMediaToAwsInteractor.Input? = null
    override var output: UploadMediaToAwsInteractor.Output? = null

    override fun execute() {
        // A null input, an unhandled media type, a null path or a null key each end the run
        // without calling output, so the caller gets no callback in those cases.
        input?.let { input ->

            val scripelUploadRequest = input.scripelUploadRequest

            // Pick the local file path depending on the media type
            val filePath: String?
            when (scripelUploadRequest.mediaData) {
                is MediaData.SavedPhoto -> {
                    filePath =
                        scripelUploadRequest.mediaData.savedPhotoPath
                }
                is MediaData.Video -> {
                    filePath = scripelUploadRequest.mediaData.videoPath
                }
                else -> {
                    return
                }
            }

            // The request's fileName is used as the S3 object key unchanged.
            val mediaS3Key = scripelUploadRequest.fileName

            if (filePath != null && mediaS3Key != null) {

                val mediaFile = File(filePath)

                // Cache file no longer exists
                if (!mediaFile.exists()) {
                    Timber.d("Media cache file doesn't exist. Cancelling upload")
                    // This error is posted through runOnUIThread, like the upload results below.
                    runOnUIThread {
                        output?.onUploadToAwsError(MediaUploadException.AwsUploadFailedMediaNotFoundException(input.scripelUploadRequest))
                    }
                    return
                }

                // Upload the file to S3
                serviceApi.uploadMediaToS3(
                    mediaFile,
                    mediaS3Key,
                    object : ResponseCallBack<String> {
                        override fun onFailure(errorResponse: String) {
                            // The server's error text in errorResponse is dropped; only the
                            // request is passed on in the exception.
                            runOnUIThread {
                                output?.onUploadToAwsError(
                                    MediaUploadException.GenericAwsUploadException(
                                        scripelUploadRequest
                                    )
                                )
                            }
                        }

                        override fun onSuccess(data: String) {
                            runOnUIThread {
                                output?.onMediaUploadedToAws(
                                    scripelUploadRequest
                                )
                            }
                        }

                    }
                )

            } else {
                return
            }
        }
    }
}
