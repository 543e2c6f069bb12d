package ly.img.android.sdk.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * Stand-in for the photo-editor SDK's bitmap layer (the SDK is not served by any registry): a
 * bitmap that is drawn on between beginDraw and endDraw.
 */
public class BitmapLayer {
    private final Bitmap bitmap;
    private Canvas canvas;

    public BitmapLayer(int width, int height, Bitmap.Config config) {
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
    }

    public boolean hasSize(int width, int height) {
        return bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    public Canvas beginDraw() {
        canvas = new Canvas(bitmap);
        return canvas;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public void endDraw() {
        canvas = null;
    }

    public void clear() {
        bitmap.eraseColor(Color.TRANSPARENT);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
