package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.tools.AbstractEditorTool;

/**
 * Stand-in for the photo-editor SDK's layer list (the SDK is not served by any registry): the
 * layers of the edit in drawing order, the selected one, and the stage's background colour.
 * Layers whose settings are state models join this list's StateHandler.
 */
public class LayerListSettings extends Settings<LayerListSettings.Event> {

    public enum Event {
        STATE_REVERTED, LAYER_LIST, SELECTED_LAYER, BACKGROUND_COLOR
    }

    /**
     * The settings of one layer.
     */
    public interface LayerSettings extends Parcelable {
        LayerI getLayer();

        LayerI getOrCreateLayer(Context context);

        default boolean isFixedLayer() {
            return true;
        }

        default Class<? extends AbstractEditorTool> getEditorToolClass() {
            return null;
        }

        default boolean hasContent() {
            return false;
        }

        default void setEditMode(boolean editMode) {
        }
    }

    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private ArrayList<LayerSettings> layers = new ArrayList<>();
    @RevertibleField
    private LayerSettings selectedLayer;
    private int backgroundColor = Color.BLACK;

    public LayerListSettings() {
        super(Event.class);
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        for (LayerSettings layer : getLayerSettingsList()) {
            bind(layer);
        }
    }

    private void bind(LayerSettings layer) {
        if (layer instanceof StateObservable && getStateHandler() != null) {
            getStateHandler().bindModel((StateObservable<?>) layer);
        }
    }

    public synchronized List<LayerSettings> getLayerSettingsList() {
        return new ArrayList<>(layers);
    }

    public void addLayer(LayerSettings layer) {
        synchronized (this) {
            if (layers.contains(layer)) {
                return;
            }
            layers.add(layer);
        }
        bind(layer);
        dispatchEvent(Event.LAYER_LIST);
    }

    /**
     * Adds the brush layer when it is not in the list yet.
     */
    public void applyLayerSettings(BrushLayerSettings brushLayerSettings) {
        addLayer(brushLayerSettings);
    }

    public LayerSettings getCurrentLayer() {
        return selectedLayer;
    }

    /**
     * Selects a layer (null for none); only the selected layer is in edit mode.
     */
    public void setSelectedLayer(LayerSettings layer) {
        LayerSettings previous = selectedLayer;
        if (previous == layer) {
            return;
        }
        selectedLayer = layer;
        if (previous != null) {
            previous.setEditMode(false);
        }
        if (layer != null) {
            layer.setEditMode(true);
        }
        dispatchEvent(Event.SELECTED_LAYER);
    }

    /**
     * The background colour as red, green, blue and alpha from 0 to 1.
     */
    public float[] getBackgroundColorValues() {
        return new float[]{Color.red(backgroundColor) / 255f, Color.green(backgroundColor) / 255f,
                Color.blue(backgroundColor) / 255f, Color.alpha(backgroundColor) / 255f};
    }

    @Override
    public boolean hasChanges() {
        for (LayerSettings layer : getLayerSettingsList()) {
            if (layer.hasContent()) {
                return true;
            }
        }
        return false;
    }

    protected LayerListSettings(Parcel in) {
        super(in);
        in.readList(layers, LayerSettings.class.getClassLoader());
        int selected = in.readInt();
        selectedLayer = selected < 0 ? null : layers.get(selected);
        backgroundColor = in.readInt();
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(layers);
        dest.writeInt(layers.indexOf(selectedLayer));
        dest.writeInt(backgroundColor);
    }

    public static final Creator<LayerListSettings> CREATOR = new Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel in) {
            return new LayerListSettings(in);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };
}
