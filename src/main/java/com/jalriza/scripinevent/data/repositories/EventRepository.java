/*
 * Defines event lookups in the Kotlin suspend calling shape. Each method that takes a Continuation
 * returns Object, which is either the result or a suspension marker.
 */
package com.jalriza.scripinevent.data.repositories;

import com.jalriza.scripinevent.data.model.Event;
import com.jalriza.scripinevent.data.model.EventPreview;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventRepository {

    @Nullable
    Object getEventByPin(@NotNull String pin, @NotNull Continuation<? super Event> continuation);
    @Nullable
    Object getEventPreviewsByManager(int managerId,@NotNull Continuation<? super List<EventPreview>> continuation);
    @Nullable
    Object setEvent(Event event, @NotNull Continuation<? super Unit> continuation);
    /**
     * Unlike the other methods, this one takes no Continuation. It returns an Event directly
     * without suspending.
     */
    Event getEvent();
}
