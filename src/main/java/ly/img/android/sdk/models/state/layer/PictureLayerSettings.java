/*
 * Describes the fixed picture layer. It carries no data besides a weak reference to its
 * PictureGlLayer, which getOrCreateLayer builds on demand and builds again once the old one has
 * been collected. hasContent is always false, no editor tool is tied to it, setEditMode does
 * nothing, and parceling writes and reads no data.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class PictureLayerSettings implements LayerListSettings.LayerSettings {
    private WeakReference<PictureGlLayer> layerRef = new WeakReference<>(null);

    public PictureLayerSettings() {
    }

    @Override
    public boolean isFixedLayer() {
        return true;
    }

    @Override
    public PictureGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getEditorToolClass() {
        // Null tells callers that this layer has no editor tool.
        return null;
    }

    @Override
    public PictureGlLayer getOrCreateLayer(Context context) {
        PictureGlLayer layer = getLayer();
        if (layer == null) {
            layer = new PictureGlLayer(context, this);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected PictureLayerSettings(Parcel in) {
    }

    public static final Parcelable.Creator<PictureLayerSettings> CREATOR =
            new Parcelable.Creator<PictureLayerSettings>() {
                public PictureLayerSettings createFromParcel(Parcel in) {
                    return new PictureLayerSettings(in);
                }

                public PictureLayerSettings[] newArray(int size) {
                    return new PictureLayerSettings[size];
                }
            };
}
