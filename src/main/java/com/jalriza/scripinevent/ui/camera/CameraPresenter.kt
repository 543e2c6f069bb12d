package com.jalriza.scripinevent.ui.camera

import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.interactors.EnableTutorialInteractor
import com.jalriza.scripinevent.domain.interactors.FirstCameraOpenInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType

import dk.nodes.arch.presentation.base.BasePresenterImpl

import java.io.File

/**
 * Camera presenter. This presenter handles every
 * interaction between the `View` and the domain (interactors).
 *
 * @property saveMediaToCacheInteractor Save media to cache interactor, will be used to save photos to cache
 * @property saveMediaToGalleryInteractor Save media to gallery interactor, will be used to save photos to phones gallery
 * @property enableTutorialInteractor Enable tutorial interactor, will be used to get user choice regarding tutorial overlay
 */
class CameraPresenter(
    private val saveMediaToCacheInteractor: SaveMediaToCacheInteractor,
    private val saveMediaToGalleryInteractor: SaveMediaToGalleryInteractor,
    firstCameraOpenInteractor: FirstCameraOpenInteractor,
    private val enableTutorialInteractor: EnableTutorialInteractor
) : BasePresenterImpl<CameraContract.View>(),
    CameraContract.Presenter,
    SaveMediaToCacheInteractor.Output,
    EnableTutorialInteractor.Output,
    FirstCameraOpenInteractor.Output {

    /**
     * Each interactor gets this presenter as its output before it runs, so its result has
     * somewhere to go.
     */
    init {
        saveMediaToCacheInteractor.output = this
        firstCameraOpenInteractor.output = this
        firstCameraOpenInteractor.run()
        enableTutorialInteractor.output = this
    }

    override fun onTutorialEnableLoaded(enable: Boolean) {
        runAction { it.enableTutorial(enable) }
    }

    override fun changeTutorial(enable: Boolean) {
        enableTutorialInteractor.input = EnableTutorialInteractor.Input(enable)
        enableTutorialInteractor.run()
    }

    /**
     * On the first camera open the tutorial is always shown. Otherwise the stored choice is loaded
     * with a null input, while changeTutorial passes the user's new choice.
     */
    override fun onFirstOpenCameraLoaded(isFirstOpen: Boolean) {
        if (isFirstOpen) runAction { it.enableTutorial(isFirstOpen) }
        else {
            enableTutorialInteractor.input = null
            enableTutorialInteractor.run()
        }
    }

    /**
     * Only camera photos and videos are handled; any other MediaData is ignored. The gallery
     * permission is read once, when the input is built.
     */
    override fun saveMediaToCache(mediaData: MediaData) {
        if (mediaData is MediaData.CameraPhoto) {
            val input = SaveMediaToCacheInteractor.Input(
                mediaData,
                isAllowedToSaveMediaToGallery()
            )
            saveMediaToCacheInteractor.input = input
            saveMediaToCacheInteractor.run()
        } else if (mediaData is MediaData.Video) {
            // Videos are not cached here, the view is notified right away
            onMediaSavedToCache(mediaData, MediaType.VIDEO)
        }
    }

    /**
     * Only a SavedPhoto is also copied to the gallery, and only if the event allows it at this
     * moment. The view is told about every result, whether or not the gallery copy runs.
     */
    override fun onMediaSavedToCache(mediaData: MediaData, mediaType: MediaType) {
        if (mediaData is MediaData.SavedPhoto && isAllowedToSaveMediaToGallery()) {
            val input =
                SaveMediaToGalleryInteractor.Input(
                    File(mediaData.savedPhotoPath),
                    MediaType.IMAGE
                )
            saveMediaToGalleryInteractor.input = input
            saveMediaToGalleryInteractor.run()
        }
        view?.onMediaSavedToCache(mediaData, mediaType)
    }

    /**
     * This method checks if event allows user to save media to Gallery
     */
    private fun isAllowedToSaveMediaToGallery(): Boolean {
        // True only when an event is saved and its allowDownload is exactly 1; no saved event
        // means false.
        return EventController.getSavedEvent()?.allowDownload == 1
    }
}
