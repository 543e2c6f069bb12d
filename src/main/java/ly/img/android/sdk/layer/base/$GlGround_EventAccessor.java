/*
 * Keeps registered GlGround views in step with the layer list settings. When the background color
 * changes or the settings state is reverted, each view re-reads the color from the settings and
 * schedules a render.
 */
package ly.img.android.sdk.layer.base;

import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlGround_EventAccessor extends $EventSet implements $EventCall_LayerListSettings_BACKGROUND_COLOR<GlGround>, $EventCall_LayerListSettings_STATE_REVERTED<GlGround> {
    @Override
    public void onLayerListSettingsBackgroundColor(GlGround glGround) {
        // Both events re-read the whole color from the settings instead of receiving a value, so a
        // revert restores whatever color the settings now hold.
        glGround.setBackgroundColor(getLayerListSettings());
    }

    @Override
    public void onLayerListSettingsStateReverted(GlGround glGround) {
        glGround.setBackgroundColor(getLayerListSettings());
    }

    @Override
    public synchronized void add(Object obj) {
        // Any registered object that is not a GlGround fails here with a ClassCastException before
        // it is added.
        GlGround glGround = (GlGround) obj;
        super.add(glGround);
        // Apply the current background color if the event has already been triggered
        if (this.triggeredEvents[125]) {
            glGround.setBackgroundColor(getLayerListSettings());
        }
    }
}
