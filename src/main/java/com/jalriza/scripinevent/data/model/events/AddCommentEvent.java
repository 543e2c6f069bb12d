/*
 * A stateless final marker class; listeners can tell it apart only by its type.
 */
package com.jalriza.scripinevent.data.model.events;

public final class AddCommentEvent {
    public AddCommentEvent() {
    }
}
