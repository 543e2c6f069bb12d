/*
 * Returns the input bitmap unchanged and never reports itself active; instances can also be
 * rebuilt from a Parcel.
 */
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

/**
 * Stand-in for the photo-editor SDK's "no filter" (the SDK is not served by any registry).
 */
public class NoneImageFilter extends AbstractConfig implements ImageFilterInterface {
    public NoneImageFilter() {
        super("imgly_filter_none", "None", null);
    }

    @Override
    public Bitmap filterBitmap(Bitmap inputBitmap, float strength, boolean isPreview) {
        return inputBitmap;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void reset() {
    }

    protected NoneImageFilter(Parcel in) {
        super(in);
    }

    public static final Creator<NoneImageFilter> CREATOR = new Creator<NoneImageFilter>() {
        @Override
        public NoneImageFilter createFromParcel(Parcel in) {
            return new NoneImageFilter(in);
        }

        @Override
        public NoneImageFilter[] newArray(int size) {
            return new NoneImageFilter[size];
        }
    };
}
