/*
 * Saves a video at the input's media path to the device through MediaUtils under a file name built
 * from the current time, then reports the result on the UI thread via output. Input and output
 * must be set before execute runs; a null input makes execute return without calling output.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.util.MediaUtils

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

import java.io.File
import java.util.Calendar
import java.util.Locale

class StoreMediaToGalleryInteractorImpl(executor: Executor, val eventRepository: EventRepository) : BaseInteractor(executor),StoreMediaToGalleryInteractor {

    override var input: StoreMediaToGalleryInteractor.Input? = null

    override var output: StoreMediaToGalleryInteractor.Output? = null

    private fun isMediaSavingToStorageAllowed(event: Event) = event.allowDownload == 1

    override fun execute() {
        // Every callback is posted through runOnUIThread, so output methods run on the UI thread
        // and not on the executor thread.
        input?.let {
            // With no content resolver the run ends without saving, and says so.
            if (App.context.contentResolver == null) {
                runOnUIThread { output?.onStoreMediaError("No content resolver to save the media with") }
                return
            }
            else {
                val path = it.mediaPath
                val video = File(path)
                // The name passed on is "scripin_" plus this millisecond count, so a timestamp of
                // 12345 gives "scripin_12345".
                val timeStamp = Calendar.getInstance().timeInMillis

                MediaUtils.saveVideoToDisk(video, String.format(Locale.getDefault(), "scripin_%d", timeStamp), "", App.context)
                // Success is reported as soon as saveVideoToDisk returns without throwing.
                runOnUIThread { output?.onMediaStoredToGallery() }
            }
        }
    }
}
