/*
 * Presents a story screen: it loads the story video through GetStoryInteractor and hands its URL
 * or error message to the view, and it downloads media to a cache file and shares it. The
 * constructor registers the presenter as the story interactor's output, so every later run of that
 * interactor reports back through onStoryLoaded or onError. Sharing is a two-step flow:
 * downloadAndShareMedia asks the view to share the cached file, and getShareIntent turns that file
 * into a send intent.
 */
package com.jalriza.scripinevent.ui.story

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractor
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractor
import com.jalriza.scripinevent.domain.model.MediaType

import dk.nodes.arch.presentation.base.BasePresenterImpl

import java.io.File

import timber.log.Timber

class StoryPresenter(
    private val getStoryInteractor: GetStoryInteractor,
    private val downloadFileToCacheInteractor: DownloadFileToCacheInteractor,
    private val saveMediaToGalleryInteractor: SaveMediaToGalleryInteractor
) : BasePresenterImpl<StoryContract.View>(),
    StoryContract.Presenter,
    GetStoryInteractor.Output {

    /**
     * Holds the most recently downloaded share file. It is null until a download succeeds and is
     * replaced by each later success.
     */
    private var sharedCacheFile: File? = null

    /**
     * Registering here means results from reloadVideo arrive at this presenter without any further
     * setup.
     */
    init {
        getStoryInteractor.output = this
    }

    override fun onStoryLoaded(videoUrl: String) {
        Timber.d("onStoryLoaded: $videoUrl")
        runAction { v ->
            Timber.d("onStoryLoaded view: $videoUrl")
            v.showVideo(videoUrl)
        }
    }

    override fun downloadAndShareMedia(mediaUrl: String) {
        downloadFileToCacheInteractor.input = DownloadFileToCacheInteractor.Input(mediaUrl)
        // A new anonymous output replaces the previous one on each call, so a download still in
        // flight reports to the latest callback.
        downloadFileToCacheInteractor.output = object : DownloadFileToCacheInteractor.Output{
            override fun onFileDownloaded(cachedFile: File) {
                sharedCacheFile = cachedFile;
                runAction { v -> v.shareMedia(cachedFile) }
            }

            // A failed download is only logged, so the view gets no feedback.
            override fun onDownloadError(error: String) {
                Timber.e("Download failed")
            }

        }
        downloadFileToCacheInteractor.run()
    }

    override fun onError(msg: String) {
        runAction { it.showStoryGenerationError(msg) }
    }

    override fun reloadVideo() {
        getStoryInteractor.run()
    }

    override fun getShareIntent(context: Context, cacheFile: File, mediaType: MediaType): Intent {
        // getUriForFile needs an authority that matches a configured FileProvider, and the file
        // must sit under one of its configured paths, or the call throws.
        val photoURI: Uri = FileProvider.getUriForFile(
            context,
            "com.scripin.scripinweddings.fileprovider",
            cacheFile
        )
        return Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "My Wedding Story")
            putExtra(Intent.EXTRA_STREAM, photoURI)
            // Without this flag the receiving app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            data = photoURI
            type = mediaType.mimeType
        }
    }
}
