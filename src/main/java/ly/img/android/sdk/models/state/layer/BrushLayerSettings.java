/*
 * Holds the brush tool's state for one painting layer: stroke size, hardness and color, the
 * Painting that collects strokes, and whether brush edit mode is on. Each setter stores its value
 * and dispatches the matching Event, and getBrush packs the current values into a new Brush.
 * Binding to a StateHandler picks a default color from the configuration before the initial state
 * is saved. The GL layer is created on demand and held only weakly. The values pass through a
 * Parcel only while the brush feature is enabled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.PaintGlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.BrushEditorTool;

public class BrushLayerSettings extends Settings<BrushLayerSettings.Event> implements LayerListSettings.LayerSettings {
    public enum Event {
        STATE_REVERTED,
        SIZE,
        COLOR,
        HARDNESS,
        EDIT_MODE;

    }

    @RevertibleField(strategy = RevertStrategy.REVERTIBLE_INTERFACE)
    private Painting painting;
    private float size = 0.05f;
    private float hardness = 0.5f;
    /**
     * Zero marks "no color chosen yet"; onBind replaces it with the first configured brush color.
     */
    private int color = 0;
    private boolean editMode = false;

    /**
     * Weak, so this object never keeps its layer alive; getOrCreateLayer builds a new one when the
     * reference is empty.
     */
    private WeakReference<PaintGlLayer> layerRef = new WeakReference<>(null);

    public BrushLayerSettings() {
        super(Event.class);
        painting = new Painting();
    }


    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);

        PESDKConfig config = stateHandler.getStateModel(PESDKConfig.class);
        // A color set before binding is kept, and an empty brush color list leaves it at zero.
        // Because zero means unset, a chosen color whose int value is 0 is also replaced.
        if (color == 0 && config.getBrushColors().size() > 0) {
            color = ((ColorConfigInterface) config.getBrushColors().get(0)).getColor();
        }
        // Runs after the default color is applied, so the saved initial state already contains it.
        saveInitState();
    }

    public float getSize() {
        return size;
    }

    @Override
    public boolean isFixedLayer() {
        return true;
    }

    @Override
    public PaintGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getEditorToolClass() {
        return BrushEditorTool.class;
    }

    @Override
    public ProcessableLayerI getOrCreateLayer(Context context) {
        PaintGlLayer layer = getLayer();
        // True on the first call and also after the previous layer has been garbage collected.
        if (layer == null) {
            layer = new PaintGlLayer(context, this);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    public Painting getPainting() {
        return painting;
    }


    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean hasContent() {
        Painting.PaintingChunkList paintingChunkList = painting.getPaintingChunkList();
        // The lock is held while the size is read, so the count comes from a list that is not
        // being changed at that moment.
        paintingChunkList.lock();
        boolean retVal = paintingChunkList.size() > 0;
        paintingChunkList.unlock();
        return retVal;
    }

    protected void applyEditMode(EditorShowState editorShowState) {
        // Any mode other than BRUSH turns editMode off, and setEditMode dispatches EDIT_MODE even
        // when the value is unchanged.
        setEditMode(editorShowState.getEditMode() == EditMode.BRUSH);
    }

    public BrushLayerSettings setColor(int newColor) {
        color = newColor;
        dispatchEvent(Event.COLOR);
        return this;
    }

    public BrushLayerSettings setHardness(float hardness) {
        this.hardness = hardness;
        dispatchEvent(Event.HARDNESS);
        return this;
    }

    public BrushLayerSettings setSize(float newSize) {
        size = newSize;
        dispatchEvent(Event.SIZE);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setEditMode(boolean showBrushSettings) {
        this.editMode = showBrushSettings;
        dispatchEvent(Event.EDIT_MODE);
    }

    /**
     * A fresh Brush is built from the three primitive values on each call, so later setter calls
     * do not alter brushes already handed out.
     */
    public Brush getBrush() {
        return new Brush(size, hardness, color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor checks the same feature, so both sides must agree for the fields
        // to line up; editMode is never written.
        if (PESDK.hasFeature(Feature.BRUSH)) {
            dest.writeFloat(size);
            dest.writeFloat(hardness);
            dest.writeInt(color);
            dest.writeParcelable(painting, flags);
        }
    }

    public int getColor() {
        return color;
    }

    public float getHardness() {
        return hardness;
    }


    public static final Parcelable.Creator<BrushLayerSettings> CREATOR =
            new Parcelable.Creator<BrushLayerSettings>() {
                public BrushLayerSettings createFromParcel(Parcel in) {
                    return new BrushLayerSettings(in);
                }

                public BrushLayerSettings[] newArray(int size) {
                    return new BrushLayerSettings[size];
                }
            };

    protected BrushLayerSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.BRUSH)) {
            size = in.readFloat();
            hardness = in.readFloat();
            color = in.readInt();

            painting = in.readParcelable(Painting.class.getClassLoader());
        }
        // A missing painting in the parcel, or none read without the brush feature, becomes an
        // empty one, so painting stays non-null.
        if (painting == null) {
            painting = new Painting();
        }

        // edit mode is never restored from a parcel
        editMode = false;
    }
}
