/*
 * Defines synchronous boolean settings. These include flags for first open, first camera open, the
 * tutorial, the live-stream dialog, and owner and guest live-stream tutorials. It also keeps a
 * per-event record of whether a live-stream password was entered, plus clear.
 */
package com.jalriza.scripinevent.data.repositories;

public interface PreferenceRepository {

  boolean isFirstOpen();

  void setFirstOpen(boolean firstOpen);

  void setFirstTimeLiveStreamDialogShown(boolean shown);

  void setOwnerLiveStreamingTutorialEnable(boolean enable);

  void setGuestLiveStreamingTutorialEnable(boolean enable);

  boolean getTutorialEnable();

  void setTutorialEnable(boolean enable);

  boolean getFirstTimeLiveStreamDialogShown();

  boolean getOwnerLiveStreamingTutorialEnable();

  void setFirstCameraOpen(boolean enable);

  boolean isFirstCameraOpen();

  boolean getGuestLiveStreamingTutorialEnable();

  /**
   * This takes an event id, so password state is tracked per event. markLiveStreamPasswordEntered
   * sets it for the same id.
   */
  boolean requiresLiveStreamPassword(int eventId);

  void markLiveStreamPasswordEntered(int eventId, boolean isEntered);

  void clear();

}
