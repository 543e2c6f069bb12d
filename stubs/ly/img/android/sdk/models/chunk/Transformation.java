package ly.img.android.sdk.models.chunk;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the photo-editor SDK's transformation (the SDK is not served by any registry): an
 * android.graphics.Matrix with the rect maths of the editor. Mapping a rect "with its shape"
 * moves it with its centre and scales it, swapping its sides when the rotation is nearer a
 * quarter turn, so an upright rect stays upright; otherwise it becomes the bounds of the mapped
 * rect.
 */
public class Transformation extends Matrix {

    /**
     * Interpolates the matrix values, for animations.
     */
    public static final TypeEvaluator<Transformation> TYPE_EVALUATOR = new TypeEvaluator<Transformation>() {
        private final float[] start = new float[9];
        private final float[] end = new float[9];

        @Override
        public synchronized Transformation evaluate(float fraction, Transformation startValue, Transformation endValue) {
            startValue.getValues(start);
            endValue.getValues(end);
            for (int i = 0; i < 9; i++) {
                start[i] += (end[i] - start[i]) * fraction;
            }
            Transformation result = new Transformation();
            result.setValues(start);
            return result;
        }
    };

    public Transformation() {
    }

    /**
     * Moves {@code centerSource} to {@code centerTarget}, turned by {@code rotation} degrees,
     * mirrored horizontally when {@code flip}, and scaled by {@code scale}.
     */
    public void applyScaleAndCenter(float scale, float rotation, boolean flip, float[] centerSource, float[] centerTarget) {
        reset();
        postTranslate(-centerSource[0], -centerSource[1]);
        postRotate(rotation);
        if (flip) {
            postScale(-1, 1);
        }
        postScale(scale, scale);
        postTranslate(centerTarget[0], centerTarget[1]);
    }

    public float getScale() {
        float[] values = new float[9];
        getValues(values);
        return (float) Math.hypot(values[MSCALE_X], values[MSKEW_Y]);
    }

    /**
     * The rotation in degrees.
     */
    public float getRotation() {
        float[] values = new float[9];
        getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[MSKEW_Y], values[MSCALE_X]));
    }

    private boolean isQuarterTurned() {
        float[] values = new float[9];
        getValues(values);
        return Math.abs(values[MSKEW_Y]) > Math.abs(values[MSCALE_X]);
    }

    public Transformation createInverted() {
        Transformation inverted = new Transformation();
        invert(inverted);
        return inverted;
    }

    public Transformation inverted() {
        return createInverted();
    }

    /**
     * Maps the rect in place: as its bounds, or with its shape (see the class comment).
     */
    public RectF applyToRect(RectF rect, boolean asBounds) {
        if (asBounds) {
            mapRect(rect);
            return rect;
        }
        float[] center = {rect.centerX(), rect.centerY()};
        mapPoints(center);
        float scale = getScale();
        float halfWidth = (isQuarterTurned() ? rect.height() : rect.width()) * scale / 2;
        float halfHeight = (isQuarterTurned() ? rect.width() : rect.height()) * scale / 2;
        rect.set(center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight);
        return rect;
    }

    public RectF mapRect(RectF rect, boolean asBounds) {
        return applyToRect(rect, asBounds);
    }

    public RectF transformRect(RectF rect, boolean asBounds) {
        return applyToRect(rect, asBounds);
    }

    /**
     * Shrinks the rect about its centre (keeping its aspect) until its corners, mapped by this
     * transformation about the mapped centre, lie inside the bounds.
     */
    public MultiRect limitRectToBounds(MultiRect rect, Rect bounds, boolean keepAspect) {
        float[] corners = {rect.left, rect.top, rect.right, rect.top, rect.left, rect.bottom, rect.right, rect.bottom};
        float[] center = {rect.centerX(), rect.centerY()};
        mapPoints(corners);
        mapPoints(center);
        float scaleX = 1;
        float scaleY = 1;
        for (int i = 0; i < corners.length; i += 2) {
            scaleX = Math.min(scaleX, limit(corners[i] - center[0], center[0], bounds.left, bounds.right));
            scaleY = Math.min(scaleY, limit(corners[i + 1] - center[1], center[1], bounds.top, bounds.bottom));
        }
        if (keepAspect) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        float halfWidth = rect.width() * scaleX / 2;
        float halfHeight = rect.height() * scaleY / 2;
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        return rect;
    }

    private static float limit(float offset, float center, float low, float high) {
        if (offset > 0) {
            return Math.max(0, (high - center) / offset);
        }
        if (offset < 0) {
            return Math.max(0, (low - center) / offset);
        }
        return 1;
    }

    public Matrix toMatrix() {
        return new Matrix(this);
    }
}
