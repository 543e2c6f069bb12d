package ly.img.android.sdk.models.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

/**
 * Stand-in for the photo-editor SDK's frame drawing (the SDK is not served by any registry): the
 * frame's image stretched over the destination rect (patched frames are not drawn here).
 */
public class FrameDrawer {
    private FrameDrawer() {
    }

    public static void drawToLayer(FrameConfigInterface frame, BitmapLayer layer, Rect destination, float scale) {
        drawFrame(frame, layer.getCanvas(), new RectF(destination));
    }

    public static void drawToCanvas(FrameConfigInterface frame, Canvas canvas, Rect clip, RectF destination, float scale) {
        canvas.save();
        canvas.clipRect(clip);
        drawFrame(frame, canvas, destination);
        canvas.restore();
    }

    private static void drawFrame(FrameConfigInterface frame, Canvas canvas, RectF destination) {
        if (frame.getFrameSource() == null || canvas == null) {
            return;
        }
        Bitmap image = frame.getFrameSource().getBitmap(Math.round(destination.width()), Math.round(destination.height()), true);
        if (image != null) {
            canvas.drawBitmap(image, null, destination, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }
}
