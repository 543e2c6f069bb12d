/*
 * Routes four events to EditorLoadSettings.applyShowState, always passing the current show state
 * from getEditorShowState(): the source-image and revert events of load settings, and the ready
 * and revert events of show state. Because every handler makes the same call, each of them fully
 * refreshes the load settings rather than applying a change specific to one event. add registers a
 * listener and, if flag 3 or 59 is already set, runs that same update on it immediately.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $EditorLoadSettings_EventAccessor extends $EventSet
        implements $EventCall_EditorLoadSettings_SOURCE_IMAGE<EditorLoadSettings>,
        $EventCall_EditorLoadSettings_STATE_REVERTED<EditorLoadSettings>,
        $EventCall_EditorShowState_IS_READY<EditorLoadSettings>,
        $EventCall_EditorShowState_STATE_REVERTED<EditorLoadSettings> {
    @Override
    public void onEditorLoadSettingsSourceImage(EditorLoadSettings v) {
        v.applyShowState(getEditorShowState());
    }

        /**
         * Synchronized, so registration and the immediate update cannot interleave with another
         * add on this set. The cast throws ClassCastException for anything other than
         * EditorLoadSettings.
         */
        @Override public synchronized void add(Object obj) {
            EditorLoadSettings o = (EditorLoadSettings) obj;
            super.add(o);

            // Call the handler at once if one of its events is already flagged
            if(eventFlags[3] || eventFlags[59]){
                        // Runs directly on the caller's thread, not via the main-thread helper
                        // used by the MainThread accessors.
                        o.applyShowState( getEditorShowState());
                }
        }

    @Override
    public void onEditorLoadSettingsStateReverted(EditorLoadSettings v) {
        v.applyShowState(getEditorShowState());
    }

    @Override
    public void onEditorShowStateIsReady(EditorLoadSettings v) {
        v.applyShowState(getEditorShowState());
    }

    @Override
    public void onEditorShowStateStateReverted(EditorLoadSettings v) {
        v.applyShowState(getEditorShowState());
    }
}
