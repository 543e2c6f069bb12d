package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.BrushEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of BrushEditorTool (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class BrushToolPanel extends PlainToolPanel<BrushEditorTool> {
    public void O(HistoryState history) {
        showHistory(history, 1);
    }

    /**
     * The brush colour changed: the title takes it.
     */
    public void U() {
        if (root != null && tool != null) {
            title().setTextColor(tool.getBrushColor());
        }
    }
}
