package ly.img.android.sdk.tools;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.R$drawable;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.TextToolPanel;

/**
 * Tool to edit {@link ly.img.android.sdk.models.state.layer.TextLayerSettings}.
 * There are the methods openColorSelector() and openFontSelector() to open a
 * {@link TextColorSelectionEditorTool} or {@link TextFontSelectionEditorTool}.
 */
public class TextEditorTool extends StickerEditorTool {
    /**
     * Restores the tool through the Parcel constructor.
     */
    public static final Parcelable.Creator<TextEditorTool> CREATOR = new Parcelable.Creator<TextEditorTool>() {
        public TextEditorTool createFromParcel(Parcel in) {
            return new TextEditorTool(in);
        }

        public TextEditorTool[] newArray(int size) {
            return new TextEditorTool[size];
        }
    };
    /**
     * Types of color for some text  LAYER's.
     */
    public enum COLOR_TYPE {
        /**
         * Foreground color of the Text.
         */
        FOREGROUND,
        /**
         * Background color behind the Text.
         */
        BACKGROUND
    }

    public TextEditorTool(int toolNameResource, int iconResource) {
        super(toolNameResource, iconResource, TextToolPanel.class);
    }

    public TextEditorTool(int toolNameResource, Class<? extends AbstractToolPanel> panelClass) {
        super(toolNameResource, R$drawable.P0, panelClass);
    }

    /**
     * Generate this tool for a serializable
     *
     * @param in The Parcel representing the Tool
     */
    protected TextEditorTool(Parcel in) {
        super(in);
    }

    /**
     * This Tool returns always true.
     */
    @Override
    public boolean isBarVisible() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public final Feature getFeature() {
        return Feature.TEXT;
    }

    /**
     * Method to gain internal access to {@link EditorMenuState}.
     *
     * @return The EditorMenuState from the current state handler
     * @see TextColorSelectionEditorTool
     * @see TextFontSelectionEditorTool
     */
    protected EditorMenuState getMenuState() {
        // EditorMenuState is looked up from the state handler on every call.
        return getStateHandler().getState(EditorMenuState.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View createView(ViewGroup canvasView, StateHandler stateHandler) {
        return super.createView(canvasView, stateHandler);
    }

    /**
     * Returns the current text configuration object.
     * If the current layer is not a text layer null will be returned.
     *
     * @return The the text configuration or null as described before.
     * @see #setSpacing(int, int)
     * @see #setAlignment(Paint.Align)
     * @see #setFont(FontConfigInterface) (FontConfigInterface)
     */
    public TextStickerConfig getTextConfig() {
        // Returns null in two cases: the current layer is not a text layer, or its sticker config
        // is not a TextStickerConfig.
        TextLayerSettings textLayerSettings = getTextLayerSettings();
        if (textLayerSettings != null) {
            StickerConfigInterface stickerConfig = textLayerSettings.getStickerConfig();
            if (stickerConfig instanceof TextStickerConfig) {
                return (TextStickerConfig) stickerConfig;
            }
        }
        return null;
    }

    public TextLayerSettings getTextLayerSettings() {
        // Only the current layer of LayerListSettings is considered.
        LayerListSettings.LayerSettings currentLayer = getLayerListSettings().getCurrentLayer();
        if (currentLayer instanceof TextLayerSettings) {
            return (TextLayerSettings) currentLayer;
        }
        return null;
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        super.onActiveChanged(isActive);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    /**
     * Sets the letter spacing of the current  textStickerConfig.
     *
     * @param letterSpacing The letter spacing between one character to another.
     * @param lineSpacing   The lines spacing
     */
    public void setSpacing(int letterSpacing, int lineSpacing) {
        // Unlike setAlignment and setFont, this does not call pushState after writing the config
        // back.
        TextStickerConfig textStickerConfig = getTextConfig();
        if (textStickerConfig != null) {
            textStickerConfig.setLetterSpacing(letterSpacing);
            textStickerConfig.setLineSpacing(lineSpacing);
            // The config read from the current layer is mutated in place. It is then passed again
            // to setStickerConfig on getLayerSettings().
            getLayerSettings().setStickerConfig(textStickerConfig);
        }
    }

    /**
     * Sets the text alignment of the current textStickerConfig.
     *
     * @param alignment The text alignment that should be set.
     */
    public void setAlignment(Paint.Align alignment) {
        TextStickerConfig textStickerConfig = getTextConfig();
        if (textStickerConfig != null) {
            textStickerConfig.setAlignment(alignment);
            getLayerSettings().setStickerConfig(textStickerConfig);
            // pushState runs only after the layer has been given the changed config. Nothing is
            // pushed when there is no text config.
            pushState();
        }
    }

    /**
     * Sets the font of the current textStickerConfig.
     *
     * @param font The font that should be set.
     */
    public void setFont(FontConfigInterface font) {
        TextStickerConfig textStickerConfig = getTextConfig();
        if (textStickerConfig != null) {
            textStickerConfig.setFont(font);
            getLayerSettings().setStickerConfig(textStickerConfig);
            pushState();
        }
    }

    /**
     * Opens the {@link TextEditEditorTool} for the current text layer.
     * Nothing happens if the current layer is not a text layer.
     */
    public void openTextEditor() {
        LayerListSettings.LayerSettings currentLayer = getLayerListSettings().getCurrentLayer();
        if (currentLayer instanceof TextLayerSettings) {
            TextLayerSettings textLayerSettings = (TextLayerSettings) currentLayer;
            // Uses openTool, while the font and color selectors below use pushTool. Nothing
            // happens for non-text layers.
            getMenuState().openTool(new TextEditEditorTool(textLayerSettings));
        }
    }

    /**
     * Opens the {@link TextFontSelectionEditorTool}.
     * The listener will get a call every time a font is selected.
     *
     * @param currentFont The font of the text that is currently selected.
     * @param listener    The TextFontSelectionEditorTool.OnFontSelected listener.
     */
    public void openFontSelector(FontConfigInterface currentFont,
                                 TextFontSelectionEditorTool.OnFontSelected listener) {
        // Each call creates a new selector tool. The listener is called for every font chosen
        // there.
        getMenuState().pushTool(new TextFontSelectionEditorTool(currentFont, listener));
    }


    /**
     * Removes this {@link TextEditorTool} from the {@link ly.img.android.sdk.models.state.EditorMenuState}.
     */
    public void removeEditorTool() {
        // Which tools match TextEditorTool.class is decided by EditorMenuState.popToolClass.
        getMenuState().popToolClass(TextEditorTool.class);
    }

    /**
     * Opens the {@link TextColorSelectionEditorTool}.
     * @param colorType The color type {@link TextEditorTool.COLOR_TYPE} that should be selected.
     * @param currentColor The value of the current selected color.
     * @param listener The listener that wil get calls.
     */
    public void openColorSelector(TextEditorTool.COLOR_TYPE colorType, int currentColor,
                                     TextColorSelectionEditorTool.OnColorSelected<TextEditorTool.COLOR_TYPE> listener) {
        getMenuState().pushTool(new TextColorSelectionEditorTool(colorType, currentColor, listener));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Configure this {@link ly.img.android.sdk.tools.TextEditorTool} to use the {@link TextStickerConfig}.
     * And apply will be prevented if the trimmed text is missing or has length of 0.
     *
     * @param textStickerConfig The config to be set
     */
    @Override
    public void applyConfig(TextStickerConfig textStickerConfig) {
        String stickerText = textStickerConfig.getText();
        // Text that is null, empty or only whitespace, e.g. "   ", is ignored. super.applyConfig
        // is not called and the layer stays unchanged.
        if (stickerText != null && stickerText.trim().length() > 0) {
            super.applyConfig(textStickerConfig);
        }
    }

}
