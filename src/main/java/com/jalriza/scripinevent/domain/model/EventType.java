/*
 * Enumerates five event categories as plain constants with no fields or behaviour.
 */
package com.jalriza.scripinevent.domain.model;

public enum EventType {
  SOCIAL, SOCIAL_OTHER, WEDDING, HEN_STAG, ENGAGEMENT;
}
