/*
 * Adds a canvas drawing path, taking two rects and a transformation, for layers that report that
 * processing is needed.
 */
package ly.img.android.sdk.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.sdk.models.chunk.Transformation;

public interface ProcessableLayerI extends LayerI {
    void drawOnCanvas(Canvas canvas, Rect rect, Rect rect2, Transformation transformation);

    boolean isProcessingNeeded();
}
