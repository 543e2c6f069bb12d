/*
 * Defines the link between the story screen and its presenter. The presenter receives the View
 * together with its Lifecycle and is driven through the start, resume, pause and stop callbacks.
 * It answers through the View by sharing a downloaded file, showing a video URL or showing an
 * error message.
 */
package com.jalriza.scripinevent.ui.story;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.MediaType;

import java.io.File;

public interface StoryContract {

  interface View {

    void shareMedia(File mediaFile);

    void showVideo(@NonNull String videoURL);

    void showStoryGenerationError(@NonNull String errorMessage);
  }

  interface Presenter {

    /**
     * The view arrives with its Lifecycle.
     */
    void onViewCreated(View view, Lifecycle lifecycle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onViewDetached();

    void downloadAndShareMedia(@NonNull String mediaURL);

    void reloadVideo();

    Intent getShareIntent(@NonNull Context context, @NonNull File mediaFile, MediaType mediaType);
  }
}
