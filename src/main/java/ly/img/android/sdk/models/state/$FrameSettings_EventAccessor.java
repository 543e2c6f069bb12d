/*
 * Recomputes a FrameSettings object's frame configuration from the transform settings and the
 * current frame config. It does this when the transform aspect changes, when transform settings
 * are reverted, and synchronously during add if flag 19 is already set.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $FrameSettings_EventAccessor extends $EventSet
        implements $EventCall_TransformSettings_STATE_REVERTED<FrameSettings>,
        $EventCall_TransformSettings_ASPECT<FrameSettings> {
    @Override
    public void onTransformSettingsStateReverted(FrameSettings v) {
        // Both arguments are fetched fresh on each call, so the result reflects their state at the
        // moment of the event.
        v.updateFrameConfig(getTransformSettings(), getFrameConfig());
    }

        @Override public synchronized void add(Object obj) {
            FrameSettings o = (FrameSettings) obj;
            super.add(o);

            // Call the handler at once if its event is already flagged
            if(eventFlags[19]){
                        o.updateFrameConfig( getTransformSettings(), getFrameConfig());
                }
        }

    @Override
    public void onTransformSettingsAspect(FrameSettings v) {
        v.updateFrameConfig(getTransformSettings(), getFrameConfig());
    }
}
