package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.model.Event

import io.paperdb.Paper

object EventController {
    
    // In-memory copy of the stored event, loaded lazily from Paper
    private var event: Event? = null
    
    /** Property form of getSavedEvent, as the callers use it. */
    val savedEvent: Event? @JvmName("savedEvent") get() = getSavedEvent()

    fun eventExists() = Paper.book("user_data").contains("current_event")
    
    /**
     * Storage is read only while nothing is cached, so later writes elsewhere to the key go
     * unseen.
     */
    fun getSavedEvent(): Event? {
        if (event == null && eventExists())
            event = Paper.book("user_data").read("current_event")
        return event
    }
    
    /**
     * Clears the cache too, or getSavedEvent would keep returning the removed event.
     */
    fun removeEvent() {
        event = null
        Paper.book("user_data").delete("current_event")
    }
    
    fun saveEvent(event: Event) {
        EventController.event = event
        Paper.book("user_data").write("current_event", event)
    }
}
