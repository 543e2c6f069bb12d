/*
 * Callback interface with one method, showFab, that takes a boolean flag.
 */
package com.jalriza.scripinevent.ui.main;

public interface FabController {
    void showFab(boolean enabled);
}
