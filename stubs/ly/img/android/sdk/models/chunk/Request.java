package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Stand-in for the photo-editor SDK's export request (the SDK is not served by any registry).
 * The request is its own region; {@link #getRequest()} hands out copies, so an operation can
 * narrow or transform its copy without changing the region it was asked for.
 */
public class Request implements RequestI, ResultRegionI {
    private final boolean preview;
    private Rect rect;
    private float zoom = 1;
    private Matrix transformation = new Matrix();
    private boolean forceImageRender;

    public Request(boolean preview) {
        this.preview = preview;
    }

    private Request(Request other) {
        preview = other.preview;
        rect = other.rect == null ? null : new Rect(other.rect);
        zoom = other.zoom;
        transformation = new Matrix(other.transformation);
        forceImageRender = other.forceImageRender;
    }

    @Override
    public void setForceImageRender(boolean forceImageRender) {
        this.forceImageRender = forceImageRender;
    }

    @Override
    public void setRect(Rect rect) {
        this.rect = rect == null ? null : new Rect(rect);
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public void setTransformation(Matrix transformation) {
        this.transformation = new Matrix(transformation);
    }

    @Override
    public ResultRegionI build() {
        return this;
    }

    @Override
    public ResultRegionI getResultRegion() {
        return this;
    }

    @Override
    public Rect getRegionRect() {
        return rect;
    }

    @Override
    public Rect getRegion() {
        return rect;
    }

    @Override
    public Bitmap.Config getChunkConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public Matrix getTransformation() {
        return transformation;
    }

    @Override
    public RequestI getRequest() {
        return new Request(this);
    }

    @Override
    public RequestResultI getResult() {
        return new RequestResult();
    }

    @Override
    public RequestResultI getRequestResult() {
        return getResult();
    }
}
