/*
 * Holds two private date-pattern constants: a full date-time pattern and a day-month-year display
 * pattern.
 */
package com.jalriza.scripinevent.domain.interactors;

@SuppressWarnings("PMD.ClassNamingConventions")
public final class FetchEventsOfUserInteractorKt {
    private static final String DATE_FORMAT_TO_SHOW = "dd MMM yyyy";
    private static final String DATE_FORMAT_RECEIVED = "yyyy-MM-dd HH:mm:ss";
}
