/*
 * Opens the sticker options panel, either to edit a given image sticker or to add a new one. When
 * the view is first created, the given config is applied, the resulting current layer is stored in
 * layerSettings, and the config field is cleared. History covers one step over LayerListSettings
 * only, and applyToHistory picks its call by whether that field is still set.
 */
package ly.img.android.sdk.tools;

import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.R$drawable;
import ly.img.android.R$string;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.StickerOptionToolPanel;

/**
 * Tool to edit all Image STICKER configurable things
 */
public class StickerOptionsEditorTool extends StickerEditorTool {
    /**
     * Sticker to load into the panel, or null when adding. createView clears it after use, so it
     * is applied at most once per tool.
     */
    private ImageStickerConfig stickerConfig;

    /**
     * Creates the Tool with the selected sticker to edit or null if a new should be added.
     */
    public StickerOptionsEditorTool(ImageStickerConfig stickerConfig) {
        super(R$string.g3, R$drawable.O0, StickerOptionToolPanel.class);
        this.stickerConfig = stickerConfig;
    }

    /**
     * Creates the Tool that allow to add a Image STICKER.
     */
    public StickerOptionsEditorTool() {
        super(R$string.g3, R$drawable.O0, StickerOptionToolPanel.class);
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
            if (stickerConfig != null) {
                // A pending config gives a full pushState at the step before historyStep.
                // Otherwise only the classes from getSettingsClasses are passed to
                // pushSettingsClasses.
                history.pushState(historyStep - 1, settingsClasses);
            } else {
                history.pushSettingsClasses(historyStep - 1, getSettingsClasses());
            }
        }
    }

    @Override
    protected int getHistorySize() {
        return 1;
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        // Only LayerListSettings is tracked, the settings whose current layer createView reads.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public View createView(ViewGroup canvas, StateHandler stateHandler) {
        View view = super.createView(canvas, stateHandler);

        if (stickerConfig != null) {
            applyImageConfig(stickerConfig);
            // layerSettings takes whatever layer is current once the config has been applied.
            layerSettings = getLayerListSettings().getCurrentLayer();
            // Cleared so that a later createView does not apply the same config again.
            stickerConfig = null;
        }

        return view;
    }

    @Override
    public final Feature getFeature() {
        return Feature.STICKER;
    }
}
