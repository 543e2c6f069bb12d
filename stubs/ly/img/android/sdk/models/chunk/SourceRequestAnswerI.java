package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-editor SDK's answer to a source request (the SDK is not served by any
 * registry): the image of the requested region.
 */
public interface SourceRequestAnswerI {
    Bitmap getBitmap();

    RequestResultI getResult();

    /**
     * The image is no longer needed.
     */
    void release();
}
