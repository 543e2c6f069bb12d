package com.jalriza.scripinevent.ui.camera;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.MediaData;
import com.jalriza.scripinevent.domain.model.MediaType;

/**
 * Camera view and presenter contract. The presenter gets the view together with its Lifecycle in
 * onViewCreated. It answers through onMediaSavedToCache and enableTutorial.
 */
public interface CameraContract {

    interface Presenter {

        void onResume();

        void onStart();

        void onStop();

        void onPause();

        void onViewDetached();

        void onViewCreated(View view, Lifecycle lifecycle);

        void changeTutorial(boolean enable);

        void saveMediaToCache(MediaData cache);
    }

    interface View {
        void onMediaSavedToCache(MediaData mediaData, MediaType from);

        void enableTutorial(boolean enable);
    }
}
