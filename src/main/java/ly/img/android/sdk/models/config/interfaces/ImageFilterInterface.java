package ly.img.android.sdk.models.config.interfaces;

import android.graphics.Bitmap;

import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * This Interface binds a DataSourceInterface to a filter effect.
 */
public interface ImageFilterInterface extends DataSourceInterface<AbstractConfig.BindData> {

    /**
     * filterBitmap is called to apply a filter effect on a given bitmap.
     *
     * @param inputBitmap the bitmap to apply the effect on.
     * @param strength    the strength of the filter effect.
     * @param isPreview   flag that indicates a preview rendering.
     * @return the filtered bitmap
     */
    Bitmap filterBitmap(Bitmap inputBitmap, float strength, boolean isPreview);

    /**
     * Indicates if this filter is active.
     */
    boolean isActive();

    /**
     * Reset the setting so that the filter don't apply any modifications
     */
    void reset();
}
