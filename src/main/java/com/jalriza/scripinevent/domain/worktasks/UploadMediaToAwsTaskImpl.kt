/*
 * Uploads the local photo or video file of a scripel upload request through ServiceApi and reports
 * the result to output. A caller sets input and output and then calls execute on a worker thread.
 * execute picks the path from the media data, checks that the file exists and hands it to the
 * upload call. That call's callback later reports success or a MediaUploadException that carries
 * the same request.
 */
package com.jalriza.scripinevent.domain.worktasks

import androidx.annotation.WorkerThread
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.domain.exceptions.MediaUploadException
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import timber.log.Timber
import java.io.File

class UploadMediaToAwsTaskImpl(private val serviceApi: ServiceApi) : UploadMediaToAwsTask {

    override var input: UploadMediaToAwsTask.Input? = null
    override var output: UploadMediaToAwsTask.Output? = null

    @WorkerThread
    private fun uploadToAwsUsingDeprecatedApi(file: File, contentType: String, scripelUploadRequest: ScripelUploadRequest) {
        // The result arrives through this callback, so execute can return before the upload ends.
        // output is read only when the callback fires, so the output set at that moment receives
        // the result.
        serviceApi.uploadMediaToS3UsingDepreactedApi(file, contentType, object : ResponseCallBack<String> {
            override fun onSuccess(data: String) {
                output?.onMediaUploadedToAws(scripelUploadRequest)
            }

            // errorResponse is dropped, and a failure is reported only as a generic exception that
            // wraps the original request.
            override fun onFailure(errorResponse: String) {
                output?.onUploadToAwsError(MediaUploadException.GenericAwsUploadException(scripelUploadRequest))
            }
        })
    }

    @WorkerThread
    override fun execute() {
        // If no input is set, execute does nothing and never calls output.
        input?.let { input ->

            val scripelUploadRequest = input.scripelUploadRequest

            // For any other media type, the return inside let leaves execute itself, so no output
            // callback is made.
            val mediaPath = when (scripelUploadRequest.mediaData) {
                is MediaData.SavedPhoto -> scripelUploadRequest.mediaData.savedPhotoPath
                is MediaData.Video -> scripelUploadRequest.mediaData.videoPath
                else -> return
            }

            val contentType = scripelUploadRequest.fileName

            // fileName is passed on as the content type. A null path or a null fileName also ends
            // the task silently.
            if (mediaPath == null || contentType == null) return

            val file = File(mediaPath)

            if (file.exists()) {
                uploadToAwsUsingDeprecatedApi(file, contentType, scripelUploadRequest)
            } else {
                Timber.d("Media cache file doesn't exist. Cancelling upload")
                output?.onUploadToAwsError(MediaUploadException.AwsUploadFailedMediaNotFoundException(scripelUploadRequest))
            }
        }
    }
}
