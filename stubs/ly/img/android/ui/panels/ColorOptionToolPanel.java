package ly.img.android.ui.panels;

import ly.img.android.sdk.tools.AbstractColorEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of AbstractColorEditorTool (the SDK is not served by
 * any registry).
 */
public class ColorOptionToolPanel extends PlainToolPanel<AbstractColorEditorTool> {
}
