/*
 * Three possible outcomes of a stream password check: valid, invalid, or error.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest;

public enum StreamPasswordStatus {
    VALID,
    NOT_VALID,
    ERROR
}
