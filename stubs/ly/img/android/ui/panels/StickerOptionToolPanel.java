package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of StickerOptionsEditorTool (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class StickerOptionToolPanel extends PlainToolPanel<StickerOptionsEditorTool> {
    public void K(HistoryState history) {
        showHistory(history, 1);
    }

    /**
     * Shows the open tool.
     */
    public void G(EditorMenuState menuState) {
        setTitle(menuState.getCurrentTool().d());
    }

    /**
     * The sticker's state came back from the history: the panel shows its tool again.
     */
    public void R() {
        if (tool != null) {
            setTitle(tool.d());
        }
    }
}
