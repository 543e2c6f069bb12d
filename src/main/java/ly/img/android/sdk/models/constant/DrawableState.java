/*
 * Names each combination of five Android view states (window focused, selected, focused, enabled,
 * pressed) and maps a raw drawable state array back to one of these combinations. Each constant
 * stores its attribute ids in stateList. Every findBestMatch overload ends in the array-based
 * version, which scans candidates in order and keeps the last one whose ids all appear in the
 * given state.
 */
package ly.img.android.sdk.models.constant;

import android.util.StateSet;

/**
 * Constants run in binary order, with window focused as the lowest bit and pressed as the highest,
 * so the last contained constant in values() is the one holding exactly the recognised ids
 * present.
 */
public enum DrawableState {
    /**
     * With no ids it is contained in every state, so a search over values() yields at least this
     * constant rather than null.
     */
    EMPTY_STATE_SET(),
    WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused),
    SELECTED_STATE_SET(android.R.attr.state_selected),
    SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected),
    FOCUSED_STATE_SET(android.R.attr.state_focused),
    FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_focused),
    FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_focused),
    FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_focused),
    ENABLED_STATE_SET(android.R.attr.state_enabled),
    ENABLED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_enabled),
    ENABLED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_enabled),
    ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_enabled),
    ENABLED_FOCUSED_STATE_SET(android.R.attr.state_focused,android.R.attr.state_enabled),
    ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_focused,android.R.attr.state_enabled),
    ENABLED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_enabled),
    ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_enabled),
    PRESSED_STATE_SET(android.R.attr.state_pressed),
    PRESSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_pressed),
    PRESSED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_pressed),
    PRESSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_pressed),
    PRESSED_FOCUSED_STATE_SET(android.R.attr.state_focused,android.R.attr.state_pressed),
    PRESSED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_focused,android.R.attr.state_pressed),
    PRESSED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_pressed),
    PRESSED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_pressed),
    PRESSED_ENABLED_STATE_SET(android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_STATE_SET(android.R.attr.state_focused,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_focused,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_enabled,android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused,android.R.attr.state_selected,android.R.attr.state_focused,android.R.attr.state_enabled,android.R.attr.state_pressed);
    /**
     * Attribute ids in the order given to the constructor; matching ignores this order.
     */
    public final int[] stateList;

    DrawableState(int... stateList) {
        this.stateList = stateList;
    }

    /**
     * Treats the given constant's ids as the drawable state, so the result is the last candidate
     * whose ids form a subset of them, or null if none does.
     */
    public static DrawableState findBestMatch(DrawableState state, DrawableState[] possibilities) {
        return findBestMatch(state.stateList, possibilities);
    }

    /**
     * Searches every constant; for {state_enabled, state_pressed} the contained sets are EMPTY,
     * ENABLED, PRESSED and PRESSED_ENABLED, and PRESSED_ENABLED_STATE_SET is returned as the last
     * of them.
     */
    public static DrawableState findBestMatch(int[] drawableState) {
        return findBestMatch(drawableState,values());
    }

    // Returns the last possibility whose state list is fully contained in the drawable state.
    public static DrawableState findBestMatch(int[] drawableState, DrawableState[] possibilities) {
        // Stays null when no candidate matches, including when possibilities is empty.
        DrawableState bestMatched = null;
        for (DrawableState compareState : possibilities) {
            // StateSet filters by Android's own matching rules first; the loop below then requires
            // each candidate id to appear literally in drawableState.
            if(StateSet.stateSetMatches(compareState.stateList, drawableState)) {
                boolean isPerfectMatched = true;
                for (int i : compareState.stateList) {
                    boolean couldFindValue = false;
                    for (int j : drawableState) {
                        if(j ==  i){
                            couldFindValue = true;
                            break;
                        }
                    }
                    if(!couldFindValue){
                        isPerfectMatched = false;
                        break;
                    }
                }

                // Overwrites any earlier match, so candidate order, not the size of the matching
                // set, decides the result.
                if(isPerfectMatched){
                    bestMatched = compareState;
                }
            }
        }
        return bestMatched;
    }
}
