/*
 * Feeds an EditorShowState from three sources, each through one fixed call. Size change,
 * show-state revert, load-settings revert and source-image-info events call
 * applyLoadSettings(getEditorLoadSettings()). Flip, rotation and transform revert call
 * applySettings(getTransformSettings()). Tool-stack change and menu revert call
 * updateEditModeFromTool(getEditorMenuState()). add registers the object and then replays any of
 * the three calls whose flags are already set, so a newly added object picks up current state
 * without waiting for the next event.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $EditorShowState_EventAccessor extends $EventSet
        implements $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<EditorShowState>,
        $EventCall_EditorShowState_CHANGE_SIZE<EditorShowState>,
        $EventCall_EditorMenuState_STATE_REVERTED_MainThread<EditorShowState>,
        $EventCall_EditorLoadSettings_STATE_REVERTED<EditorShowState>,
        $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<EditorShowState>,
        $EventCall_EditorShowState_STATE_REVERTED<EditorShowState>,
        $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<EditorShowState>,
        $EventCall_TransformSettings_ROTATION_MainThread<EditorShowState>,
        $EventCall_TransformSettings_STATE_REVERTED_MainThread<EditorShowState> {
    @Override
    public void onEditorShowStateChangeSize(EditorShowState v) {
        v.applyLoadSettings(getEditorLoadSettings());
    }

    @Override
    public void onEditorShowStateStateReverted(EditorShowState v) {
        v.applyLoadSettings(getEditorLoadSettings());
    }

    /**
     * Flip, rotation and transform revert all lead to the same full applySettings call, so the
     * receiver cannot tell which of them fired.
     */
    @Override
    public void onTransformSettingsHorizontalFlipMainThread(EditorShowState v) {
        v.applySettings(getTransformSettings());
    }

    @Override
    public void onTransformSettingsRotationMainThread(EditorShowState v) {
        v.applySettings(getTransformSettings());
    }

    @Override
    public void onEditorLoadSettingsSourceImageInfo(EditorShowState v) {
        v.applyLoadSettings(getEditorLoadSettings());
    }

        /**
         * The three flag checks are independent, so one add can trigger all three updates. The
         * first two are handed to ThreadUtils.runOnMainThread, while the load-settings one at the
         * end runs synchronously. Their relative order therefore depends on how that helper
         * schedules the runnables.
         */
        @Override public synchronized void add(Object obj) {
            // Final so both anonymous runnables can capture it.
            final EditorShowState o = (EditorShowState) obj;
            super.add(o);

            // Call handlers at once for events that are already flagged
            if(eventFlags[21] || eventFlags[24]){
                        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                            @Override
                            public void run() {
                                // The getter is called inside run(), so the object receives the
                                // transform settings as they are when the runnable executes.
                                o.applySettings( getTransformSettings());
                            }
                        });
                }
            if(eventFlags[65]){
                        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                            @Override
                            public void run() {
                                o.updateEditModeFromTool( getEditorMenuState());
                            }
                        });
                }
            // Unlike the two blocks above, this update runs on the thread that called add, while
            // the lock on this set is held.
            if(eventFlags[0] || eventFlags[60]){
                        o.applyLoadSettings( getEditorLoadSettings());
                }
        }

    @Override
    public void onEditorLoadSettingsStateReverted(EditorShowState v) {
        v.applyLoadSettings(getEditorLoadSettings());
    }

    @Override
    public void onTransformSettingsStateRevertedMainThread(EditorShowState v) {
        v.applySettings(getTransformSettings());
    }

    /**
     * Tool-stack change and menu revert both re-derive the edit mode from the whole menu state.
     */
    @Override
    public void onEditorMenuStateToolStackChangedMainThread(EditorShowState v) {
        v.updateEditModeFromTool(getEditorMenuState());
    }

    @Override
    public void onEditorMenuStateStateRevertedMainThread(EditorShowState v) {
        v.updateEditModeFromTool(getEditorMenuState());
    }
}
