/*
 * Brush tool that ties BrushToolPanel, or a given panel class, to the brush layer's settings.
 * createView fetches BrushLayerSettings and LayerListSettings from the state handler and registers
 * the tool with it until dismissPanel unregisters it. The size, hardness and color accessors read
 * and write BrushLayerSettings directly, and applySettings passes those settings to the layer
 * list. applyChanges pushes the BrushLayerSettings history at step 1. showColorPicker hands a
 * nested ColorSelection tool to EditorMenuState.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ly.img.android.Feature;
import ly.img.android.R$string;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.BrushToolPanel;

public class BrushEditorTool extends AbstractEditorTool {
    public static final Parcelable.Creator<BrushEditorTool> CREATOR = new Parcelable.Creator<BrushEditorTool>() {
        @Override
        public BrushEditorTool createFromParcel(Parcel source) {
            return new BrushEditorTool(source);
        }

        @Override
        public BrushEditorTool[] newArray(int size) {
            return new BrushEditorTool[size];
        }
    };
    /**
     * Both stay null until createView runs, so the brush accessors and applySettings throw
     * NullPointerException before then.
     */
    LayerListSettings layerListSettings;
    BrushLayerSettings brushSettings;

    private static class ColorSelection extends AbstractColorEditorTool<COLOR_TYPE> {
        public static final Parcelable.Creator<ColorSelection> CREATOR = null;

        @Override
        public List<? extends ColorConfigInterface> getColorConfigs(PESDKConfig config) {
            return config.getBrushColors();
        }

        ColorSelection(COLOR_TYPE brushColor, int selectColor, AbstractColorEditorTool.OnColorSelected<COLOR_TYPE> colorListener) {
            // AbstractColorEditorTool fixes the panel for this selection to ColorOptionToolPanel.
            super(R$string.Z2, brushColor, selectColor, colorListener);
        }
    }

    public enum COLOR_TYPE {
        BRUSH_COLOR
    }

    public BrushEditorTool(int nameResId, int iconId) {
        this(nameResId, iconId, BrushToolPanel.class);
    }

    public BrushEditorTool(int nameResId, int iconId, Class<? extends AbstractToolPanel> panelClass) {
        super(nameResId, iconId, panelClass);
    }

    public void applySettings() {
        this.layerListSettings.applyLayerSettings(this.brushSettings);
    }

    public int getBrushColor() {
        return this.brushSettings.getColor();
    }

    public float getBrushSize() {
        return this.brushSettings.getSize();
    }

    public float getBrushHardness() {
        return this.brushSettings.getHardness();
    }

    public void showColorPicker(COLOR_TYPE colorType, int mColor, AbstractColorEditorTool.OnColorSelected<COLOR_TYPE> mOnColorSelected) {
        // Creates a new ColorSelection on every call, and the listener receives each picked color
        // together with colorType. It needs the state handler, so it works only after createView.
        getStateHandler().get(EditorMenuState.class).setColorSelection(new ColorSelection(colorType, mColor, mOnColorSelected));
    }

    public void setBrushColor(int color) {
        this.brushSettings.setColor(color);
    }

    public void setBrushSize(float brushSize) {
        this.brushSettings.setSize(brushSize);
    }

    public void setBrushHardness(float brushHardness) {
        this.brushSettings.setHardness(brushHardness);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public View createView(ViewGroup container, StateHandler stateHandler) {
        View view = super.createView(container, stateHandler);
        this.brushSettings = getStateHandler().get(BrushLayerSettings.class);
        this.layerListSettings = getStateHandler().get(LayerListSettings.class);
        // Registers after super.createView has stored the handler and the settings fields above
        // are filled, so the registered tool is fully set up.
        stateHandler.register(this);
        return view;
    }

    @Override
    public void dismissPanel(boolean makeChangesPermanent) {
        StateHandler handler = getStateHandler();
        // The handler is null when no panel was ever created, and unregistering is skipped then.
        if (handler != null) {
            handler.unregister(this);
        }
        super.dismissPanel(makeChangesPermanent);
    }

    @Override
    public Feature getFeature() {
        return Feature.BRUSH;
    }

    @Override
    protected int getHistorySize() {
        return 1;
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        return new Class[]{BrushLayerSettings.class};
    }

    protected void applyChanges() {
        // This is what the event accessor's timeout callback calls. pushState stores
        // BrushLayerSettings at step 1 only when a history state is available.
        pushState();
    }

    protected BrushEditorTool(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
