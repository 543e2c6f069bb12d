package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

/**
 * Stand-in for the photo-editor SDK's colour lookup filter (the SDK is not served by any
 * registry): a filter given as a lookup image of tiles. The editor offers no filter here; an
 * app's LUT filters extend this.
 */
public abstract class LutColorFilter extends AbstractConfig implements ImageFilterInterface {
    protected LutColorFilter(Parcel in) {
        super(in);
    }

    public abstract Bitmap getLutBitmap();

    public abstract int getHorizontalTileCount();

    public abstract int getVerticalTileCount();

    public abstract int getTextureSize();
}
