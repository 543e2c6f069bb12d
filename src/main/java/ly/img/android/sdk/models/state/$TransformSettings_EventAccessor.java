/*
 * Reloads a TransformSettings object through loadState(getEditorShowState(),
 * getEditorLoadSettings()) whenever the show state's image rect changes or the show state is
 * reverted; both are main-thread events. add does the same, posted to the main thread, if flag 1
 * is already set.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $TransformSettings_EventAccessor extends $EventSet
        implements $EventCall_EditorShowState_STATE_REVERTED_MainThread<TransformSettings>,
        $EventCall_EditorShowState_IMAGE_RECT_MainThread<TransformSettings> {
    @Override
    public void onEditorShowStateStateRevertedMainThread(TransformSettings v) {
        v.loadState(getEditorShowState(), getEditorLoadSettings());
    }

        @Override public synchronized void add(Object obj) {
            // Final so the runnable can capture it; the object is registered before the update is
            // posted.
            final TransformSettings o = (TransformSettings) obj;
            super.add(o);

            // Call the handler on the main thread if its event is already flagged
            if(eventFlags[1]){
                        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                            @Override
                            public void run() {
                                // Both getters run inside run(), so loadState sees the states as
                                // they are when the main thread executes it, not as they were
                                // during add.
                                o.loadState( getEditorShowState(), getEditorLoadSettings());
                            }
                        });
                }
        }

    @Override
    public void onEditorShowStateImageRectMainThread(TransformSettings v) {
        v.loadState(getEditorShowState(), getEditorLoadSettings());
    }
}
