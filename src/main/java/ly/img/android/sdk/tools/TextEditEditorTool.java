/*
 * Edits one fixed text layer in the text panel rather than whichever layer is current.
 * getLayerSettings and getTextSticker both read the layer given to the constructor. onOpen and
 * applyToHistory do nothing, so this tool records no history of its own.
 */
package ly.img.android.sdk.tools;

import ly.img.android.R$string;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.ui.panels.TextToolPanel;

public class TextEditEditorTool extends TextEditorTool {
    public final TextLayerSettings textLayerSettings;

    public TextEditEditorTool(TextLayerSettings textLayerSettings) {
        super(R$string.j3, TextToolPanel.class);

        this.textLayerSettings = textLayerSettings;
    }

    @Override
    public boolean isBarVisible() {
        return true;
    }


    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public TextLayerSettings getLayerSettings() {
        return textLayerSettings;
    }

    @Override
    protected void onOpen() {
    }

    @Override
    protected void applyToHistory() {
    }

    public TextStickerConfig getTextSticker() {
        // Throws ClassCastException if the layer's config is not a TextStickerConfig.
        return (TextStickerConfig) textLayerSettings.getStickerConfig();
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        super.onActiveChanged(isActive);
        if (!isActive) {
            // When the tool closes, the edited layer is selected again in LayerListSettings.
            getStateHandler().getSettings(LayerListSettings.class).setSelectedLayer(textLayerSettings);
        }
    }
}
