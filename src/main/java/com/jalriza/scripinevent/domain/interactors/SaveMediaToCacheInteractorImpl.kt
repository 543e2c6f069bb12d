/*
 * Turns a camera photo bitmap into a cached file and reports it as a saved photo. execute reads
 * the input set beforehand and handles only a CameraPhoto. It writes that photo's bitmap with
 * MediaUtils and passes the resulting path to output inside runOnUIThread, as an IMAGE. The path
 * travels together with the photo's orientation, camera facing and disk flag.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.util.MediaUtils
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class SaveMediaToCacheInteractorImpl(executor: Executor) : BaseInteractor(executor),
    SaveMediaToCacheInteractor {

    override var input: SaveMediaToCacheInteractor.Input? = null
    override var output: SaveMediaToCacheInteractor.Output? = null

    override fun execute() {
        input?.let { input ->

            if (input.mediaData is MediaData.CameraPhoto) {
                val savePhotoToDiskCachePath = MediaUtils.writeBitmapToDiskCache(
                    App.context,
                    input.mediaData.photoBitmap
                )
                if (savePhotoToDiskCachePath != null) {
                    runOnUIThread {
                        output?.onMediaSavedToCache(
                            MediaData.SavedPhoto(
                                savePhotoToDiskCachePath.path,
                                input.mediaData.orientation,
                                input.mediaData.cameraFacing,
                                input.mediaData.isFromDisk
                            ), MediaType.IMAGE
                        )
                    }
                }
            }
        }
    }
}
