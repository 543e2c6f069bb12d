package com.jalriza.scripinevent.ui.main.scripels.invitation;

/**
 * These values repeat the key literals and threshold written inline in
 * CompleteEventInvitationHelper; change both together.
 */
public final class CompleteEventInvitationHelperKt {
    /** Threshold that defines how many invitations the user must send in order trigger the "Complete Event milestone" */
    private static final int INVITATION_COUNT_THRESHOLD = 2;
    private static final String INVITATION_COUNT_PREFIX = "invitation_count";

    private static final String KEY_COMPLETE_EVENT = "complete_event";
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_HOST_ID = "host_id";
    private static final String KEY_START_DATE = "start_date";
}
