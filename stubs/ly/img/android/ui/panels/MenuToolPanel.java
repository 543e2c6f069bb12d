package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.EditorToolMenu;

/**
 * Stand-in for the photo-editor SDK's panel of EditorToolMenu (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class MenuToolPanel extends PlainToolPanel<EditorToolMenu> {
    /**
     * The undo and redo of the editor (step 0).
     */
    public void J(HistoryState history) {
        showHistory(history, 0);
    }

    /**
     * Shows the open tool.
     */
    public void G(EditorMenuState menuState) {
        setTitle(menuState.getCurrentTool().d());
    }
}
