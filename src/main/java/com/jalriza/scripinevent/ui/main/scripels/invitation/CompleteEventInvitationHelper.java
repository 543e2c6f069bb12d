package com.jalriza.scripinevent.ui.main.scripels.invitation;

import android.os.Bundle;

import com.jalriza.scripinevent.App;
import com.jalriza.scripinevent.Prefs;
import com.jalriza.scripinevent.data.model.DateBean;
import com.jalriza.scripinevent.data.model.Event;
import com.jalriza.scripinevent.data.model.User;
import com.jalriza.scripinevent.data.repositories.EventController;
import com.jalriza.scripinevent.data.repositories.UserController;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Helper class used for checking if the user has successfully send two or more invitations in order
 * to trigger the "Complete Event" milestone
 */
public final class CompleteEventInvitationHelper {
    public static final CompleteEventInvitationHelper INSTANCE = new CompleteEventInvitationHelper();

    private CompleteEventInvitationHelper() {
    }

    private void logCompleteEvent() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getContext());
        Bundle eventCompleted = new Bundle();

        EventController eventController = EventController.INSTANCE;
        Event savedEvent = eventController.getSavedEvent();
        // If there is no saved event or user, the id is sent as the text "null" rather than left
        // out.
        eventCompleted.putString("event_id", String.valueOf(
                savedEvent != null ? Integer.valueOf(savedEvent.getId()) : null
        ));

        User user = UserController.Companion.getInstance().getUser();
        eventCompleted.putString("host_id", String.valueOf(
                user != null ? Integer.valueOf(user.getId()) : null
        ));

        Event startDateEvent = eventController.getSavedEvent();
        DateBean startDate = startDateEvent != null ? startDateEvent.getStartDate() : null;
        // Unlike the ids, a missing start date is stored as a real null.
        eventCompleted.putString("start_date", startDate != null ? startDate.toString() : null);

        mFirebaseAnalytics.logEvent("complete_event", eventCompleted);
    }

    /**
     * Called when an invitation has been successfully sent. Updates a counter
     * which is saved in SharedPrefs. When two or more invitations have been sent
     * the helper class logs the "Complete Event" milestone to the user's firebase instance
     */
    public void onInvitationSent() {
        Event savedEvent = EventController.INSTANCE.getSavedEvent();
        // With no saved event the suffix becomes "null", so all such calls share the single key
        // "invitation_countnull".
        String sharedPrefsKey = "invitation_count" + String.valueOf(
                savedEvent != null ? Integer.valueOf(savedEvent.getId()) : null
                );

        int eventInvitationCount = Prefs.getInt(sharedPrefsKey, 0);

        // Once the threshold has been reached, stop counting further
        if (eventInvitationCount >= 2) {
            return;
        }

        eventInvitationCount++;

        Prefs.putInt(sharedPrefsKey, eventInvitationCount);

        if (eventInvitationCount == 2) {
            logCompleteEvent();
        }
    }

}
