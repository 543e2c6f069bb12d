package ly.img.android.sdk.models.state;

import android.content.Context;
import android.os.Parcel;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.OverlayGlLayer;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;
import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Stand-in for the photo-editor SDK's overlay settings (the SDK is not served by any registry):
 * the overlay image blended over the edit, none by default (no overlay tool is offered).
 */
public class OverlaySettings extends Settings<OverlaySettings.Event> implements LayerListSettings.LayerSettings {

    public enum Event {
        STATE_REVERTED, INTENSITY, BLEND_MODE, BACKDROP
    }

    @RevertibleField
    private OverlayConfigInterface overlayConfig = OverlayConfig.NONE;
    @RevertibleField
    private float intensity = 1f;
    private WeakReference<OverlayGlLayer> layer = new WeakReference<>(null);

    public OverlaySettings() {
        super(Event.class);
    }

    public OverlayConfigInterface getOverlayConfig() {
        return overlayConfig;
    }

    public OverlayConfigInterface getOverlay() {
        return getOverlayConfig();
    }

    public BlendMode getBlendMode() {
        return overlayConfig.getBlendMode();
    }

    public float getOpacity() {
        return overlayConfig.getOpacity();
    }

    public float getIntensity() {
        return intensity;
    }

    @Override
    public OverlayGlLayer getLayer() {
        return layer.get();
    }

    @Override
    public OverlayGlLayer getOrCreateLayer(Context context) {
        OverlayGlLayer overlayLayer = getLayer();
        if (overlayLayer == null) {
            layer = new WeakReference<>(overlayLayer = new OverlayGlLayer(context, this));
        }
        return overlayLayer;
    }

    @Override
    public boolean hasContent() {
        return hasChanges();
    }

    @Override
    public boolean hasChanges() {
        return !OverlayConfig.NONE.equals(overlayConfig);
    }

    protected OverlaySettings(Parcel in) {
        super(in);
        overlayConfig = in.readParcelable(OverlayConfigInterface.class.getClassLoader());
        intensity = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(overlayConfig, flags);
        dest.writeFloat(intensity);
    }

    public static final Creator<OverlaySettings> CREATOR = new Creator<OverlaySettings>() {
        @Override
        public OverlaySettings createFromParcel(Parcel in) {
            return new OverlaySettings(in);
        }

        @Override
        public OverlaySettings[] newArray(int size) {
            return new OverlaySettings[size];
        }
    };
}
