package ly.img.android.ui.panels;

import ly.img.android.sdk.tools.TextEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of TextEditorTool (the SDK is not served by any
 * registry).
 */
public class TextToolPanel extends PlainToolPanel<TextEditorTool> {
}
