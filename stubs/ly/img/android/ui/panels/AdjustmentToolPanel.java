package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.ColorAdjustmentTool;

/**
 * Stand-in for the photo-editor SDK's panel of ColorAdjustmentTool (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class AdjustmentToolPanel extends PlainToolPanel<ColorAdjustmentTool> {
    public void L(HistoryState history) {
        showHistory(history, 1);
    }

    /**
     * The adjustments were reverted: shows their values again.
     */
    public void N() {
        if (tool != null) {
            setTitle(tool.d() + ": " + tool.getBrightness() + " / " + tool.getContrast() + " / " + tool.getSaturation());
        }
    }
}
