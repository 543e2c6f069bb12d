package ly.img.android.ui.panels;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.tools.TransformEditorTool;

/**
 * Stand-in for the photo-editor SDK's panel of TransformEditorTool (the SDK is not served by any
 * registry), with the updates its event accessor calls.
 */
public class TransformToolPanel extends PlainToolPanel<TransformEditorTool> {
    /**
     * The flip changed: the panel is shown activated while flipped.
     */
    public void I() {
        if (root != null && tool != null) {
            root.setActivated(tool.isLocked());
        }
    }

    /**
     * The aspect changed: the title shows it.
     */
    public void F() {
        if (tool != null && tool.getAspectConfig() instanceof AbstractConfig) {
            setTitle(((AbstractConfig) tool.getAspectConfig()).d());
        }
    }
}
