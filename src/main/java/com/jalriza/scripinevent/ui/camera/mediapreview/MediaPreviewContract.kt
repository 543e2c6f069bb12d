/*
 * Declares the media preview contract. The presenter gets the view and that view's Lifecycle in
 * onViewCreated, lets go of it in onViewDetached, and answers only through the View methods; the
 * media it works on is a settable property.
 */
package com.jalriza.scripinevent.ui.camera.mediapreview

import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.jalriza.scripinevent.domain.model.MediaData

/**
 * Splits media preview into a passive view and a presenter that holds the media data, checks video
 * duration and queues the upload.
 */
interface MediaPreviewContract {

    interface View {
        fun showMediaData(mediaData: MediaData)

        /**
         * Called with the duration that exceeded the limit, so the view can show it.
         */
        fun showVideoDurationTooLongError(errorDuration: Long)

        /**
         * The counterpart of showVideoDurationTooLongError, which carries no value.
         */
        fun showVideoDurationWithinLimit()
    }


    interface  Presenter{
        fun checkVideoDuration(mediaData: MediaData)
        /**
         * The Bundle may be null, so an implementation has to cope with no arguments.
         */
        fun resolveArguments(arguments: Bundle?)
        fun onViewCreated(view: View, lifecycle: Lifecycle)
        fun onViewDetached()
        fun onStart()
        fun onStop()
        fun onResume()
        fun onPause()

        var mediaData: MediaData

        fun addMediaToPendingUploadRequests()

    }
}
