package ly.img.android.sdk.brush;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.WeakHashMap;

import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.models.GlRawBitmap;

/**
 * Stand-in for the photo-editor SDK's brush history cache (the SDK is not served by any
 * registry): the painting as drawn up to a stroke, kept while the stroke exists.
 */
public class BrushHistoryCache {
    private static final Map<PaintChunk, Bitmap> CACHE = new WeakHashMap<>();

    private BrushHistoryCache() {
    }

    public static synchronized Bitmap getBitmap(PaintChunk chunk) {
        return CACHE.get(chunk);
    }

    public static synchronized boolean hasBitmap(PaintChunk chunk) {
        return CACHE.containsKey(chunk);
    }

    public static synchronized void putBitmap(PaintChunk chunk, GlRawBitmap pixels) {
        CACHE.put(chunk, pixels.toBitmap());
    }
}
