package ly.img.android.sdk.models.chunk;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Stand-in for the photo-editor SDK's export request (the SDK is not served by any registry):
 * which region of the output an operation asks for, at what zoom and through which
 * transformation of the source.
 */
public interface RequestI {
    void setForceImageRender(boolean forceImageRender);

    void setRect(Rect rect);

    void setZoom(float zoom);

    void setTransformation(Matrix transformation);

    ResultRegionI build();

    ResultRegionI getResultRegion();
}
