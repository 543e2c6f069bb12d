package ly.img.android.sdk.tools;

import ly.img.android.R$string;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.ui.panels.TextFontOptionToolPanel;

/**
 * Tool to select the font of a text.
 * {@link TextEditorTool#openFontSelector(FontConfigInterface, TextFontSelectionEditorTool.OnFontSelected)}
 * opens the Tool and configures its listener.
 */
public class TextFontSelectionEditorTool extends TextEditorTool {
    /**
     * Holds the font recorded by applyToHistory. It is null until that has run.
     */
    private final SaveState saveState = new SaveState();
    /**
     * The listener that get called on every font change.
     */
    private final OnFontSelected listener;
    private final FontConfigInterface fontConfig;

    /**
     * Use TextEditorTool.openFontSelector to open this.
     */
    TextFontSelectionEditorTool(FontConfigInterface fontConfig, OnFontSelected listener) {
        super(R$string.j3, TextFontOptionToolPanel.class);
        this.listener = listener;
        this.fontConfig = fontConfig;
    }

    @Override
    public boolean isBarVisible() {
        return true;
    }


    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Passes the font to the listener.
     */
    @Override
    public void setFont(FontConfigInterface font) {
        // Replaces the parent's setFont, so no text config is changed and pushState is not called
        // here. Only the listener reacts.
        listener.onFontSelected(font);
    }

    public FontConfigInterface getFontConfig() {
        return fontConfig;
    }

    @Override
    protected void onOpen() {
        // The listener receives saveState.font, which is null unless applyToHistory already ran.
        setFont(saveState.font);
    }

    @Override
    protected void onEmptyHook() {
    }

    @Override
    protected void applyToHistory() {
        // Records the font given at construction, not a font selected later through setFont.
        saveState.font = fontConfig;
    }

    private class SaveState {
        FontConfigInterface font = null;
    }

    /**
     * Interface definition for a callback to be invoked when a font
     * is selected.
     */
    public interface OnFontSelected {
        /**
         * @param font The selected font.
         */
        void onFontSelected(FontConfigInterface font);
    }
}
