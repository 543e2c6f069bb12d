package ly.img.android.sdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the photo-editor SDK's bitmap decoding (the SDK is not served by any registry).
 */
public class BitmapFactoryUtils {
    /**
     * A 1x1 transparent bitmap for "nothing loaded yet".
     */
    public static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private BitmapFactoryUtils() {
    }

    public static Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Decodes the file at no less than {@code minSize} on its shorter side (power-of-two
     * sampling), optionally scaled down to exactly that size.
     */
    public static Bitmap decodeFile(String path, int minSize, boolean exact) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(Math.min(options.outWidth, options.outHeight), minSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !exact) {
            return bitmap;
        }
        float scale = minSize / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        return scale >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes the resource scaled to the given size.
     */
    public static Bitmap decodeScaledResource(Resources resources, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    private static int sampleSize(int size, int minSize) {
        int sample = 1;
        while (minSize > 0 && size / (sample * 2) >= minSize) {
            sample *= 2;
        }
        return sample;
    }
}
