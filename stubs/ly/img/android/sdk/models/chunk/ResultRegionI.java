package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Stand-in for the photo-editor SDK's requested region (the SDK is not served by any registry).
 */
public interface ResultRegionI {
    /**
     * The region in output coordinates, or null for the whole output.
     */
    Rect getRegionRect();

    /**
     * The region to split into chunks.
     */
    Rect getRegion();

    Bitmap.Config getChunkConfig();

    float getZoom();

    Matrix getTransformation();

    /**
     * A copy of the request, to ask other regions or operations with.
     */
    RequestI getRequest();

    /**
     * A new, empty result for this region.
     */
    RequestResultI getResult();

    RequestResultI getRequestResult();
}
