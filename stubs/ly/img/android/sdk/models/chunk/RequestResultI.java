package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-editor SDK's operation result (the SDK is not served by any registry).
 */
public interface RequestResultI {
    SourceRequestAnswerI getAnswer();

    void setBitmap(Bitmap bitmap);

    /**
     * Takes the other result's image.
     */
    void setResult(RequestResultI result);
}
