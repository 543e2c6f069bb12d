/*
 * A final marker class with no state; it signals by its type alone.
 */
package com.jalriza.scripinevent.data.model.events;

public final class ScripelCountChangedEvent {


    public ScripelCountChangedEvent() {
    }
}
