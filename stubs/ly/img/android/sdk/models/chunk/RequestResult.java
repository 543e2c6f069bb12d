package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo-editor SDK's result of one operation (the SDK is not served by any
 * registry): one image, which is also the answer handed up to the next operation.
 */
public class RequestResult implements RequestResultI, SourceRequestAnswerI {
    private Bitmap bitmap;

    @Override
    public SourceRequestAnswerI getAnswer() {
        return this;
    }

    @Override
    public RequestResultI getResult() {
        return this;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void setResult(RequestResultI result) {
        bitmap = result.getAnswer().getBitmap();
    }

    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
