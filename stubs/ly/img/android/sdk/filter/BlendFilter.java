package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import ly.img.android.sdk.models.constant.BlendMode;

/**
 * Stand-in for the photo-editor SDK's overlay blending (the SDK is not served by any registry):
 * the overlay is drawn over the background with the given strength.
 */
public class BlendFilter {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Bitmap blend(BlendMode mode, Bitmap background, Bitmap overlay, float intensity, Bitmap out) {
        Canvas canvas = new Canvas(out);
        paint.setAlpha(255);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawBitmap(background, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAlpha(Math.round(Math.max(0, Math.min(1, intensity)) * 255));
        canvas.drawBitmap(overlay, 0, 0, paint);
        return out;
    }
}
