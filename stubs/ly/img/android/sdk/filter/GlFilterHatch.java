package ly.img.android.sdk.filter;

import android.os.Parcel;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

/**
 * Stand-in for the photo-editor SDK's hatching filter (the SDK is not served by any registry),
 * drawn by the GL preview. The editor offers no filter here; an app's hatch filter extends this.
 */
public abstract class GlFilterHatch extends AbstractConfig implements ImageFilterInterface {
    protected GlFilterHatch(Parcel in) {
        super(in);
    }
}
