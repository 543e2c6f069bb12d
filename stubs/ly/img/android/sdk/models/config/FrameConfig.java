package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

/**
 * Stand-in for the photo-editor SDK's frame entry (the SDK is not served by any registry). The
 * editor offers no frames here; frame entries of an app extend this.
 */
public abstract class FrameConfig extends AbstractConfig implements FrameConfigInterface {
    /**
     * How far a frame's aspect may be from the crop's and still fit it.
     */
    public static final double DEFAULT_ASPECT_TOLERANCE = 0.01;

    protected FrameConfig(Parcel in) {
        super(in);
    }
}
