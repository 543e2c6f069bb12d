/*
 * Holds two private constants: a code placeholder string and a duration value.
 */
package com.jalriza.scripinevent.ui.multievents;

public final class EventChooserViewHolderKt {
  private static final String EVENT_CODE_PLACEHOLDER = "[code]";

  private static final long COLOR_TRANSITION_DURATION = 200;
}
