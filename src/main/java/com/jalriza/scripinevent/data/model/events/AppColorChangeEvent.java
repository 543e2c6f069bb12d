/*
 * A final marker class with no state; receivers distinguish it only by its type.
 */
package com.jalriza.scripinevent.data.model.events;

public final class AppColorChangeEvent {


    public AppColorChangeEvent() {
    }
}
