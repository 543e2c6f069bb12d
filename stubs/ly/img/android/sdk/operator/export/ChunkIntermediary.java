package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for the photo-editor SDK's chunked rendering (the SDK is not served by any registry):
 * a region is rendered in horizontal strips, which are put together into one bitmap.
 */
class ChunkIntermediary {
    private final Rect region;
    private final int parts;
    private final Bitmap.Config config;

    /**
     * Renders one strip; its bitmap is the strip's size.
     */
    interface BitmapOperation {
        Bitmap renderChunk(Rect chunk, int partCount, int part);
    }

    ChunkIntermediary(Rect region, int parts, Bitmap.Config config) {
        this.region = region;
        this.parts = Math.max(1, Math.min(parts, region.height()));
        this.config = config;
    }

    Bitmap processChunks(BitmapOperation operation) {
        Bitmap result = null;
        Canvas canvas = null;
        int stripHeight = (region.height() + parts - 1) / parts;
        for (int part = 0; part < parts; part++) {
            Rect chunk = new Rect(region.left, region.top + part * stripHeight, region.right,
                    Math.min(region.bottom, region.top + (part + 1) * stripHeight));
            Bitmap strip = operation.renderChunk(chunk, parts, part);
            if (strip == null) {
                return null;
            }
            if (parts == 1) {
                return strip;
            }
            if (result == null) {
                result = Bitmap.createBitmap(region.width(), region.height(), config);
                canvas = new Canvas(result);
            }
            canvas.drawBitmap(strip, 0, chunk.top - region.top, null);
            strip.recycle();
        }
        return result;
    }
}
