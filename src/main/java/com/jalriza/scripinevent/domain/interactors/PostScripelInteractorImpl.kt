/*
 * Sends a pending upload request's media metadata through ServiceApi and reports the outcome to
 * output. execute reads input and routes by the media data's subtype: Video goes to
 * postVideoScripel and SavedPhoto goes to postImageScripel. A null input or any other subtype
 * produces no call and no callback. Both paths call output straight from the ResponseCallBack, not
 * through runOnUIThread, and both report the original uploadRequest on success.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.AddingScripelResponse
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaSource
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.util.MediaUtils
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class PostScripelInteractorImpl(executor: Executor, private val serviceApi: ServiceApi) :
    BaseInteractor(executor), PostScripelInteractor {

    override var input: PostScripelInteractor.Input? = null
    override var output: PostScripelInteractor.Output? = null

    private fun postImageScripel(
        uploadRequest: ScripelUploadRequest,
        path: String,
        fileName: String,
        orientation: Int
    ) {
        // The result is read as width at index 0 and height at index 1, with no null check on this
        // path.
        val mediaDimensions = MediaUtils.getImageSize(path)
        val mediaWidth = mediaDimensions[0]
        val mediaHeight = mediaDimensions[1]

        // Photos send the GALLERY_PHOTO source type and the request's orientation.
        serviceApi.postScripel(
            fileName,
            MediaSource.GALLERY_PHOTO.toIntType(),
            mediaWidth,
            mediaHeight,
            orientation,
            object : ResponseCallBack<AddingScripelResponse> {
                override fun onFailure(errorResponse: String) {
                    output?.onPostScripelError(errorResponse)
                }

                override fun onSuccess(data: AddingScripelResponse) {
                    output?.onScripelPosted(uploadRequest)
                }
            })

    }

    private fun postVideoScripel(
        uploadRequest: ScripelUploadRequest,
        filePath: String,
        fileName: String
    ) {
        val mediaDimensions = MediaUtils.getVideoSize(filePath)
        // getVideoSize may return null, and then the elvis branch reports an error and nothing is
        // posted.
        mediaDimensions?.let {
            val mediaWidth = it[0]
            val mediaHeight = it[1]

            // Videos send GALLERY_VIDEO and -1 in the orientation slot.
            serviceApi.postScripel(
                fileName,
                MediaSource.GALLERY_VIDEO.toIntType(),
                mediaWidth,
                mediaHeight,
                -1,
                object : ResponseCallBack<AddingScripelResponse> {
                    override fun onFailure(errorResponse: String) {
                        output?.onPostScripelError(errorResponse)
                    }

                    override fun onSuccess(data: AddingScripelResponse) {
                        // The cached file is deleted only on success, so a failed upload leaves it
                        // in place.
                        MediaUtils.deleteCachedMediaData(filePath)
                        output?.onScripelPosted(uploadRequest)
                    }
                })
        } ?: output?.onPostScripelError("Video width/height is 0")
    }


    override fun execute() {
        input?.let {

            val uploadRequest = it.scripelUploadRequest
            if (uploadRequest.mediaData is MediaData.Video) {
                val path = uploadRequest.mediaData.videoPath
                // fileName must be set, because !! throws if it is null.
                postVideoScripel(uploadRequest, path, uploadRequest.fileName!!)

            } else if (uploadRequest.mediaData is MediaData.SavedPhoto) {
                val path = uploadRequest.mediaData.savedPhotoPath

                // A null savedPhotoPath skips the upload, and output gets no callback.
                path?.let {
                    postImageScripel(
                        uploadRequest, path,
                        uploadRequest.fileName!!, uploadRequest.mediaData.orientation
                    )
                }
            }

        }
    }
}
