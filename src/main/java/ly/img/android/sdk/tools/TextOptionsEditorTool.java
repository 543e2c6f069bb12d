/*
 * Opens the text options panel, either to edit a given text config or to add a new text. On the
 * first createView, a given config is applied through applyTextConfig. The layer that is then
 * current becomes layerSettings, and the config field is cleared. History spans one step over
 * LayerListSettings.
 */
package ly.img.android.sdk.tools;

import android.view.View;
import android.view.ViewGroup;

import ly.img.android.R$string;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.TextOptionToolPanel;

/**
 * Tool to edit all Text configurable things
 */
public class TextOptionsEditorTool extends TextEditorTool {
    /**
     * Text to load into the panel, or null when adding. It is nulled after createView applies it,
     * so a second view creation starts without it.
     */
    private TextStickerConfig textConfig;

    /**
     * Creates the Tool with the selected text to edit or null if a new should be added.
     */
    public TextOptionsEditorTool(TextStickerConfig textConfig) {
        super(R$string.k3, TextOptionToolPanel.class);
        this.textConfig = textConfig;
    }

    /**
     * Creates the Tool that allow to add a Text.
     */
    public TextOptionsEditorTool() {
        super(R$string.k3, TextOptionToolPanel.class);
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
    protected void applyToHistory() {
        HistoryState history = getHistoryState();
        if (history != null) {
            if (textConfig != null) {
                // Both branches pass the settingsClasses field. Only the call differs: a pending
                // config gives pushState, otherwise pushSettingsClasses is used.
                history.pushState(historyStep - 1, settingsClasses);
            } else {
                history.pushSettingsClasses(historyStep - 1, settingsClasses);
            }
        }
    }

    @Override
    protected int getHistorySize() {
        // Together with getSettingsClasses, this gives one history step over the layer list.
        return 1;
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public View createView(ViewGroup canvas, StateHandler stateHandler) {
        View view = super.createView(canvas, stateHandler);

        if (textConfig != null) {
            // Applied after super.createView so that the current layer read next reflects this
            // text.
            applyTextConfig(textConfig);
            layerSettings = getLayerListSettings().getCurrentLayer();
            // Prevents the same text from being applied again if the view is recreated.
            textConfig = null;
        }

        return view;
    }
}
