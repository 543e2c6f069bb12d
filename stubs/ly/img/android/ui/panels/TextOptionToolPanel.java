package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.TextOptionsEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of TextOptionsEditorTool (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class TextOptionToolPanel extends PlainToolPanel<TextOptionsEditorTool> {
    public void K(HistoryState history) {
        showHistory(history, 1);
    }

    /**
     * Shows the open tool.
     */
    public void F(EditorMenuState menuState) {
        setTitle(menuState.getCurrentTool().d());
    }

    /**
     * The text was reverted or double-tapped: the panel shows the current text.
     */
    public void J() {
        if (tool != null && tool.getTextConfig() != null) {
            setTitle(tool.getTextConfig().getText());
        }
    }
}
