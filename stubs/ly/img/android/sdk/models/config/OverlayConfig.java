package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;

/**
 * Stand-in for the photo-editor SDK's overlay entry (the SDK is not served by any registry).
 * NONE (also NO_OVERLAY) is "no overlay".
 */
public class OverlayConfig extends AbstractConfig implements OverlayConfigInterface {
    public static final OverlayConfig NONE = new OverlayConfig("imgly_overlay_none", "None", null, BlendMode.NORMAL, 1f);
    public static final OverlayConfig NO_OVERLAY = NONE;

    private final ImageSource overlaySource;
    private final BlendMode blendMode;
    private final float opacity;

    public OverlayConfig(String id, String name, ImageSource overlaySource, BlendMode blendMode, float opacity) {
        super(id, name, overlaySource);
        this.overlaySource = overlaySource;
        this.blendMode = blendMode;
        this.opacity = opacity;
    }

    @Override
    public ImageSource getOverlaySource() {
        return overlaySource;
    }

    @Override
    public BlendMode getBlendMode() {
        return blendMode;
    }

    @Override
    public float getOpacity() {
        return opacity;
    }

    protected OverlayConfig(Parcel in) {
        super(in);
        overlaySource = in.readParcelable(ImageSource.class.getClassLoader());
        blendMode = BlendMode.values()[in.readInt()];
        opacity = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(overlaySource, flags);
        dest.writeInt(blendMode.ordinal());
        dest.writeFloat(opacity);
    }

    public static final Creator<OverlayConfig> CREATOR = new Creator<OverlayConfig>() {
        @Override
        public OverlayConfig createFromParcel(Parcel in) {
            return new OverlayConfig(in);
        }

        @Override
        public OverlayConfig[] newArray(int size) {
            return new OverlayConfig[size];
        }
    };
}
