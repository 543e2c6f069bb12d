/*
 * Describes the fixed focus layer, which keeps no values of its own. Its only job is to hand out a
 * FocusUILayer, built on first request and held through a weak reference, so a new one is made
 * once the old one has been collected. It reports no content, has no editor tool, ignores edit
 * mode changes, and writes and reads nothing when parceled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class FocusLayerSettings implements LayerListSettings.LayerSettings {
    private WeakReference<FocusUILayer> layerRef = new WeakReference<>(null);

    public FocusLayerSettings() {
    }

    @Override
    public boolean isFixedLayer() {
        return true;
    }

    @Override
    public FocusUILayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getEditorToolClass() {
        // Null means no editor tool is linked to this layer.
        return null;
    }

    @Override
    public FocusUILayer getOrCreateLayer(Context context) {
        FocusUILayer layer = getLayer();
        if (layer == null) {
            layer = new FocusUILayer(context, this);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void setEditMode(boolean newValue) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the Parcel constructor must read nothing for the parcel to stay in line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected FocusLayerSettings(Parcel in) {
    }

    public static final Parcelable.Creator<FocusLayerSettings> CREATOR =
            new Parcelable.Creator<FocusLayerSettings>() {
                public FocusLayerSettings createFromParcel(Parcel in) {
                    return new FocusLayerSettings(in);
                }

                public FocusLayerSettings[] newArray(int size) {
                    return new FocusLayerSettings[size];
                }
            };
}
