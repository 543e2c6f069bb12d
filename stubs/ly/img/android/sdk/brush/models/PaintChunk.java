package ly.img.android.sdk.brush.models;

import ly.img.android.sdk.utils.FloatPointList;

/**
 * Stand-in for the photo-editor SDK's brush stroke (the SDK is not served by any registry): a
 * brush and its points, relative to the image (0 to 1).
 */
public class PaintChunk {
    public final Brush brush;
    public final FloatPointList points = new FloatPointList();

    public PaintChunk(Brush brush) {
        this.brush = brush;
    }
}
