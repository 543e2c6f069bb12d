/*
 * Declares the contract between a media preview screen and its presenter. The view displays media
 * data and reports whether a video's duration is within a limit. The presenter receives the
 * screen's arguments and lifecycle callbacks, holds the current media data, and queues that media
 * for upload.
 */
package com.jalriza.scripinevent.ui.camera.mediapreview;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.MediaData;

public interface MediaPreviewContract {

    interface View {
        void showMediaData(MediaData mediaData);

        void showVideoDurationTooLongError(long errorDuration);

        void showVideoDurationWithinLimit();
    }


    interface  Presenter{
        void checkVideoDuration(MediaData mediaData);
        void resolveArguments(Bundle arguments);
        /**
         * The view is typed as Object, so each implementation must cast it to the view type it
         * expects.
         */
        void onViewCreated(Object view, Lifecycle lifecycle);
        void onViewDetached();
        void onStart();
        void onStop();
        void onResume();
        void onPause();

        MediaData getMediaData();

        void setMediaData(MediaData mediaData);

        void addMediaToPendingUploadRequests();

    }
}
