/*
 * Posts a stored upload request to the service through ServiceApi. execute reads the request from
 * input and branches on its media data. A video goes to postVideoScripel, and a saved photo with a
 * non-null path goes to postImageScripel. Each one measures the media, sends the file name, source
 * type, size and orientation, and forwards the async callback to output. A null input, or any
 * other media type, makes execute return without any callback.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.data.api.AddingScripelResponse
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaSource
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.util.MediaUtils

class PostScripelTaskImpl(private val serviceApi: ServiceApi) : PostScripelTask {

    override var output: PostScripelTask.Output? = null
    override var input: PostScripelTask.Input? = null

    private fun postImageScripel(
        scripelUploadRequest: ScripelUploadRequest,
        imagePath: String,
        fileName: String,
        orientation: Int
    ) {
        // The image size is destructured into width and height, and the photo's own orientation is
        // passed through unchanged.
        val (width, height) = MediaUtils.getImageSize(imagePath)
        serviceApi.postScripel(
            fileName,
            MediaSource.GALLERY_PHOTO.toIntType(),
            width,
            height,
            orientation,
            object :
                ResponseCallBack<AddingScripelResponse> {
                override fun onSuccess(data: AddingScripelResponse) {
                    output?.onScripelPosted(scripelUploadRequest)
                }

                override fun onFailure(errorResponse: String) {
                    output?.onPostScripelError(errorResponse)
                }
            })
    }

    private fun postVideoScripel(
        scripelUploadRequest: ScripelUploadRequest,
        videoPath: String,
        fileName: String
    ) {
        val videoSize: IntArray? = MediaUtils.getVideoSize(videoPath)
        // When no video size can be read, no request is sent and only the error callback fires.
        videoSize?.let {
            val width = it[0]
            val height = it[1]
            // Videos always send -1 as the orientation value.
            serviceApi.postScripel(fileName,
                MediaSource.GALLERY_VIDEO.toIntType(),
                width,
                height,
                -1,
                object :
                    ResponseCallBack<AddingScripelResponse> {
                    override fun onSuccess(data: AddingScripelResponse) {
                        // The cached video file is deleted only on success, so a failed post
                        // leaves the file in place.
                        MediaUtils.deleteCachedMediaData(videoPath)
                        output?.onScripelPosted(scripelUploadRequest)
                    }

                    override fun onFailure(errorResponse: String) {
                        output?.onPostScripelError(errorResponse)
                    }
                })
        } ?: run {
            output?.onPostScripelError("Video width/height is 0")
        }
    }

    override fun execute() {
        val scripelUploadRequest = input?.scripelUploadRequest
        scripelUploadRequest?.let {
            val mediaData = it.mediaData
            // Both branches use fileName!!, so a request with a null file name throws here instead
            // of reporting an error.
            if (mediaData is MediaData.Video) {
                postVideoScripel(
                    scripelUploadRequest = it,
                    videoPath = mediaData.videoPath,
                    fileName = it.fileName!!
                )
            } else if (mediaData is MediaData.SavedPhoto && mediaData.savedPhotoPath != null) {
                postImageScripel(
                    scripelUploadRequest = it,
                    imagePath = mediaData.savedPhotoPath!!,
                    fileName = it.fileName!!,
                    orientation = mediaData.orientation
                )
            }

        }
    }
}
