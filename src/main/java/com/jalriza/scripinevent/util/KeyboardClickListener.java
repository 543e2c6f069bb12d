/*
 * Callback for KeyboardButton presses and for when a ripple animation ends.
 */
package com.jalriza.scripinevent.util;

public interface KeyboardClickListener {
    void onKeyClick(KeyboardButton keyboardButton);
    void onRippleAnimationEnd();
}
