/*
 * Downloads remote media to a cache file and then either hands it to the view for sharing or saves
 * it to the device gallery. It records the cache files so they can be deleted later. Both download
 * paths share one interactor, and each call replaces the input and output set by the previous one
 * before running it. getShareIntent wraps a cache file in a FileProvider content URI for an
 * ACTION_SEND intent. removeCachedMedia deletes whichever cache files were recorded.
 */
package com.jalriza.scripinevent.ui.main.scripelslider

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor
import com.jalriza.scripinevent.domain.model.MediaType

import dk.nodes.arch.presentation.base.BasePresenterImpl

import java.io.File

class ScripelGalleryPresenter(
    private val downloadFileToCacheInteractor: DownloadFileToCacheInteractor,
    private val saveMediaToGalleryInteractor: SaveMediaToGalleryInteractor
) : BasePresenterImpl<ScripelGalleryContract.View>(), ScripelGalleryContract.Presenter {

    /**
     * Set when a share download completes, and holds only the latest such file.
     */
    private var sharedCacheFile: File? = null
    private var savedToGalleryCacheFile: File? = null

    override fun downloadAndShareMedia(mediaUrl: String) {
        downloadFileToCacheInteractor.input = DownloadFileToCacheInteractor.Input(mediaUrl)
        downloadFileToCacheInteractor.output = (object : DownloadFileToCacheInteractor.Output {
            override fun onFileDownloaded(cachedFile: File) {
                sharedCacheFile = cachedFile
                runAction { it.shareMedia(cachedFile) }
            }

            override fun onDownloadError(error: String) {
            }
        })
        downloadFileToCacheInteractor.run()
    }

    override fun downloadAndSaveMediaToGallery(mediaUrl: String, mediaType: MediaType) {
        downloadFileToCacheInteractor.input = DownloadFileToCacheInteractor.Input(mediaUrl)
        downloadFileToCacheInteractor.output = (object : DownloadFileToCacheInteractor.Output {
            override fun onFileDownloaded(cachedFile: File) {
                saveToGallery(cachedFile, mediaType)
            }

            override fun onDownloadError(error: String) {
            }
        })
        downloadFileToCacheInteractor.run()
    }

    override fun getShareIntent(
        context: Context,
        cacheFile: File,
        mediaType: MediaType
    ): Intent {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val photoURI = FileProvider.getUriForFile(
            context,
            "com.scripin.scripinweddings.fileprovider",
            cacheFile
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        // Lets the receiving app read the content URI without needing storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.data = photoURI
        intent.type = mediaType.mimeType
        return intent
    }

    override fun removeCachedMedia() {
        sharedCacheFile?.delete()
        savedToGalleryCacheFile?.delete()
    }

    private fun saveToGallery(cachedFile: File, mediaType: MediaType) {
        // Recorded before saving so that removeCachedMedia can delete the downloaded copy
        // afterward.
        this.savedToGalleryCacheFile = cachedFile

        saveMediaToGalleryInteractor.input = (
            SaveMediaToGalleryInteractor.Input(
                cachedFile,
                mediaType
            )
        )
        saveMediaToGalleryInteractor.output = (object : SaveMediaToGalleryInteractor.Output {
            override fun onMediaSavedToGallery() {
                runAction { it.showMediaSavedToGallery() }
            }
        })
        saveMediaToGalleryInteractor.run()
    }
}
