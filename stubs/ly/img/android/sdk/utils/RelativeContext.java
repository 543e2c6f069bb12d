package ly.img.android.sdk.utils;

import android.graphics.Rect;

/**
 * Stand-in for the photo-editor SDK's relative coordinates (the SDK is not served by any
 * registry): points as fractions of a rect's width and height.
 */
public class RelativeContext {
    private final Rect bounds;

    public RelativeContext(Rect bounds) {
        this.bounds = new Rect(bounds);
    }

    /**
     * Turns the x, y pairs of the array into fractions of the rect, in place.
     */
    public float[] toRelative(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = (points[i] - bounds.left) / bounds.width();
            points[i + 1] = (points[i + 1] - bounds.top) / bounds.height();
        }
        return points;
    }

    /**
     * Turns fractions of the rect back into coordinates, in place.
     */
    public float[] toAbsolute(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = points[i] * bounds.width() + bounds.left;
            points[i + 1] = points[i + 1] * bounds.height() + bounds.top;
        }
        return points;
    }
}
