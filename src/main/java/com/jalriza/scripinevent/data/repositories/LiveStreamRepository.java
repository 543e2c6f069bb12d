/*
 * Defines live-stream session work. This covers creating, fetching, saving and restoring a
 * StreamSession, plus its comments, token renewal, timing updates, downloads and event password
 * checks. Most methods follow the Kotlin suspend shape: they take a Continuation and return
 * Object, with the result delivered through that continuation. streamSessionFLow and clear are
 * plain calls instead.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.model.LiveScripel;
import com.jalriza.scripinevent.data.model.NewStreamToken;
import com.jalriza.scripinevent.data.model.SessionComments;
import com.jalriza.scripinevent.data.model.StreamDownloadStatus;
import com.jalriza.scripinevent.data.model.StreamPasswordValidation;
import com.jalriza.scripinevent.data.model.StreamSession;
import com.jalriza.scripinevent.domain.model.StreamActionType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveStreamRepository {
    /**
     * This call does not suspend. It returns a Flow that callers collect to observe StreamSession
     * values.
     */
    @NotNull
    Flow<StreamSession> streamSessionFLow();

    void clear();

    @Nullable
    Object getSessionInfo(@NotNull String sessionId, @NotNull Continuation<? super StreamSession> continuation);

    /**
     * The session is keyed by event id here, while later session calls take the String sessionId
     * found in the returned session.
     */
    @Nullable
    Object createSession(int eventId, @NotNull Continuation<? super StreamSession> continuation);

    @Nullable
    Object getSessionComments(@NotNull String sessionId, @NotNull Continuation<? super SessionComments> continuation);

    /**
     * The commenter is identified by a numeric userId. The call delivers no result beyond Unit.
     */
    @Nullable
    Object createSessionComment(@NotNull String sessionId, int userId, @NotNull String comment, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveSession(@NotNull StreamSession session, @NotNull Continuation<? super Unit> continuation);

    /**
     * This method takes no sessionId, so it can only hand back a session kept earlier, such as one
     * stored through saveSession.
     */
    @Nullable
    Object getSavedSession(@NotNull Continuation<? super StreamSession> continuation);

    /**
     * userType is a free-form String, not an enum, so callers must pass a value that the
     * implementation accepts.
     */
    @Nullable
    Object updateSessionToken(@NotNull String sessionId, @NotNull String userType, @NotNull Continuation<? super NewStreamToken> continuation);

    @Nullable
    Object getLiveScripelInfo(@NotNull String sessionId, @NotNull Continuation<? super LiveScripel> continuation);

    /**
     * The session time is passed as a String. The third argument, named ownerStopped, is a
     * StreamActionType and not a boolean.
     */
    @Nullable
    Object updateSessionTime(@NotNull String sessionId, @NotNull String sessionTime, @NotNull StreamActionType ownerStopped, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object downloadStream(@NotNull String sessionId, @NotNull Continuation<? super StreamDownloadStatus> continuation);

    /**
     * This check takes an eventId, not a sessionId, unlike the other session calls. The outcome
     * comes back as a StreamPasswordValidation.
     */
    @Nullable
    Object validateStreamPassword(int eventId, @NotNull String password, @NotNull Continuation<? super StreamPasswordValidation> continuation);
}
