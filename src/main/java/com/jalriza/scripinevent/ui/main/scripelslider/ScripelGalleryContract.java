/*
 * Defines the two sides of the scripel gallery screen. The View only receives outcomes: a file to
 * share, an error text, or a notice that media was saved. The Presenter receives lifecycle
 * callbacks and actions on media URLs, gets its view and lifecycle through onViewCreated, and
 * builds share intents for local files.
 */
package com.jalriza.scripinevent.ui.main.scripelslider;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.MediaType;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public interface ScripelGalleryContract {
    interface View {
        void shareMedia(File file);

        void showShareMediaError(@NotNull String error);

        void showMediaSavedToGallery();
    }

    interface Presenter {
        void onViewCreated(@NotNull View view, @NotNull Lifecycle lifecycle);

        void onViewDetached();

        void onResume();

        void onPause();

        void onStart();

        void onStop();

        void downloadAndShareMedia(@NotNull String mediaURL);

        void downloadAndSaveMediaToGallery(@NotNull String mediaURL, MediaType mediaType);

        void removeCachedMedia();

        Intent getShareIntent(@NotNull Context context, @NotNull File file, MediaType mediaType);
    }
}
