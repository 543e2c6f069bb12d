/*
 * An immutable message holding one int page number. The constructor sets it once and getPageNumber
 * reads it.
 */
package com.jalriza.scripinevent.data.model.events;

public final class MainPageChangedEvent {

    public MainPageChangedEvent(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }


    private final int pageNumber;
}
