/*
 * A final marker class with no fields; listeners react to its type alone.
 */
package com.jalriza.scripinevent.data.model.events;

public final class MediaUploadedEvent {


    public MediaUploadedEvent() {
    }
}
