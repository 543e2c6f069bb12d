package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.StickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's sticker tool base (the SDK is not served by any registry).
 * Applying a config adds a sticker layer for it, selects it and records the layer list in the
 * history one step below the tool. The tool's changes to its layer are recorded at its own step
 * (after each touch, through its event accessor).
 */
public abstract class StickerEditorTool extends AbstractEditorTool {
    protected LayerListSettings.LayerSettings layerSettings;

    public StickerEditorTool(int nameResId, int iconResId, Class<? extends AbstractToolPanel> panelClass) {
        super(nameResId, iconResId, panelClass);
    }

    protected StickerEditorTool(Parcel in) {
        super(in);
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        return new Class[]{LayerListSettings.class};
    }

    public LayerListSettings getLayerListSettings() {
        return getStateHandler().get(LayerListSettings.class);
    }

    /**
     * The sticker layer this tool edits.
     */
    public StickerLayerSettings getLayerSettings() {
        return (StickerLayerSettings) layerSettings;
    }

    @Override
    public View createView(ViewGroup container, StateHandler stateHandler) {
        View view = super.createView(container, stateHandler);
        stateHandler.register(this);
        onOpen();
        if (getLayerListSettings().getCurrentLayer() == null) {
            onEmptyHook();
        }
        return view;
    }

    @Override
    public void dismissPanel(boolean makeChangesPermanent) {
        StateHandler stateHandler = getStateHandler();
        if (stateHandler != null) {
            stateHandler.unregister(this);
        }
        super.dismissPanel(makeChangesPermanent);
    }

    /**
     * The tool opened.
     */
    protected void onOpen() {
    }

    /**
     * The tool opened while no layer is selected.
     */
    protected void onEmptyHook() {
    }

    public void applyImageConfig(ImageStickerConfig config) {
        addLayer(new ImageStickerLayerSettings(config));
    }

    public void applyTextConfig(TextStickerConfig config) {
        applyConfig(config);
    }

    public void applyConfig(TextStickerConfig config) {
        addLayer(new TextLayerSettings(config));
    }

    private void addLayer(LayerListSettings.LayerSettings layer) {
        LayerListSettings layerList = getLayerListSettings();
        layerList.addLayer(layer);
        layerList.setSelectedLayer(layer);
        layerSettings = layer;
        applyToHistory();
    }

    protected void applyToHistory() {
        if (getHistoryState() != null) {
            getHistoryState().pushState(historyStep - 1, settingsClasses);
        }
    }

    /**
     * Records the tool's changes at its step.
     */
    protected void applyChanges() {
        pushState();
    }
}
