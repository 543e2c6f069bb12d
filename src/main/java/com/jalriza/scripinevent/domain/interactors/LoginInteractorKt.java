/*
 * Holds a single private int constant set to 2.
 */
package com.jalriza.scripinevent.domain.interactors;

@SuppressWarnings("PMD.ClassNamingConventions")
public final class LoginInteractorKt {
    private static final int MULTI_EVENT_COUNT_THRESHOLD = 2;
}
