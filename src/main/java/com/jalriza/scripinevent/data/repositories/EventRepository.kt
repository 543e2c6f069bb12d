/*
 * The event's data contract: suspend calls to look up by pin or manager and to store an event, and
 * getEvent, the only non-suspend member, returning an Event or null.
 */
package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.EventPreview

interface EventRepository {

    suspend fun getEventByPin(pin: String?): Event?

    suspend fun getEventPreviewsByManager(managerId: Int): List<EventPreview>?

    suspend fun setEvent(event: Event)

    /**
     * Plain synchronous getter, callable outside a coroutine.
     */
    fun getEvent(): Event?
}
