package ly.img.android.ui.panels;

import ly.img.android.sdk.tools.TextFontSelectionEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of TextFontSelectionEditorTool (the SDK is not served by any
 * registry).
 */
public class TextFontOptionToolPanel extends PlainToolPanel<TextFontSelectionEditorTool> {
}
