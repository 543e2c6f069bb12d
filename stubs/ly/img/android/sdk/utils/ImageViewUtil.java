package ly.img.android.sdk.utils;

import android.graphics.Rect;
import android.widget.ImageView;

import ly.img.android.sdk.models.ImageSize;

/**
 * Stand-in for the photo-editor SDK's image fitting (the SDK is not served by any registry).
 */
public class ImageViewUtil {
    private ImageViewUtil() {
    }

    /**
     * Where an image of that size lands in a view of that size: centred, scaled to fit inside
     * (FIT_CENTER and the others) or to cover it (CENTER_CROP).
     */
    public static Rect fitRectToView(ImageSize imageSize, ImageView.ScaleType scaleType, int viewWidth, int viewHeight) {
        float scaleX = viewWidth / (float) imageSize.width;
        float scaleY = viewHeight / (float) imageSize.height;
        float scale = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int width = Math.round(imageSize.width * scale);
        int height = Math.round(imageSize.height * scale);
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
