/*
 * Color picker for a text layer whose palette depends on the color type. The type, starting color
 * and listener go to AbstractColorEditorTool.
 */
package ly.img.android.sdk.tools;

import android.os.Parcelable;

import java.util.List;

import ly.img.android.R$string;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.state.PESDKConfig;

/**
 * Tool that implements selection of forground and background colors for a Text  LAYER.
 */
public class TextColorSelectionEditorTool extends AbstractColorEditorTool<TextEditorTool.COLOR_TYPE> {
    public static final Parcelable.Creator<TextColorSelectionEditorTool> CREATOR = null;

    /**
     * Use TextEditorTool.openColorSelector() to open this Tool.
     */
    TextColorSelectionEditorTool(TextEditorTool.COLOR_TYPE type, int currentColor,
                                 OnColorSelected<TextEditorTool.COLOR_TYPE> listener) {
        super(R$string.i3, type, currentColor, listener);
    }

    @Override
    public List<? extends ColorConfigInterface> getColorConfigs(PESDKConfig config) {
        // COLOR_TYPE has only these two constants, so the default branch throws for no non-null
        // value. A null colorType fails in the switch itself.
        switch (colorType) {
            case BACKGROUND:
                return config.getBackgroundColors();
            case FOREGROUND:
                return config.getForegroundColors();
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
