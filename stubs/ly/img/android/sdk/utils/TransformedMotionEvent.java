package ly.img.android.sdk.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Stand-in for the photo-editor SDK's touch event in image coordinates (the SDK is not served by
 * any registry). The editor's touch view makes one per MotionEvent with the matrix from screen
 * to image coordinates. A gesture starts when a finger goes down or the finger count changes;
 * the transform difference compares the first two fingers with their positions at that start
 * (or, with a fixed centre, the first finger's angle and distance to that centre).
 */
public class TransformedMotionEvent {
    private static final float[] START = new float[4];
    private static int startPointers;

    private final MotionEvent event;
    private final Matrix screenToImage;
    private float[] fixedCenter;

    /**
     * The difference between a gesture's start and now.
     */
    public static class TransformDiff {
        public float xDiff;
        public float yDiff;
        public float scale = 1;
        public float angleDiff;

        /**
         * Wraps the angle difference into -180..180.
         */
        public void updateAngle() {
            angleDiff = ((angleDiff + 540) % 360) - 180;
        }

        public void recycle() {
        }
    }

    public TransformedMotionEvent(MotionEvent event, Matrix screenToImage) {
        this(event, screenToImage, true);
    }

    private TransformedMotionEvent(MotionEvent event, Matrix screenToImage, boolean tracksGesture) {
        this.event = event;
        this.screenToImage = screenToImage;
        if (tracksGesture && isGestureStart()) {
            synchronized (START) {
                startPointers = Math.min(2, event.getPointerCount() - (getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 1 : 0));
                for (int i = 0, p = 0; p < startPointers && i < event.getPointerCount(); i++) {
                    if (getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
                        continue;
                    }
                    float[] position = getPosition(i);
                    START[2 * p] = position[0];
                    START[2 * p + 1] = position[1];
                    p++;
                }
            }
        }
    }

    public TransformedMotionEvent getScreenEvent() {
        return new TransformedMotionEvent(event, null, false);
    }

    public int getActionMasked() {
        return event.getActionMasked();
    }

    public int getPointerCount() {
        return event.getPointerCount();
    }

    public float[] getPosition(int index) {
        return getPosition(index, new float[2]);
    }

    public float[] getPosition(int index, float[] out) {
        out[0] = event.getX(index);
        out[1] = event.getY(index);
        if (screenToImage != null) {
            screenToImage.mapPoints(out);
        }
        return out;
    }

    public boolean isDown() {
        return getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public boolean isUp() {
        return getActionMasked() == MotionEvent.ACTION_UP;
    }

    public boolean isRelease() {
        return isUp() || getActionMasked() == MotionEvent.ACTION_CANCEL;
    }

    public boolean isGestureStart() {
        int action = getActionMasked();
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    public boolean isStart() {
        return isGestureStart();
    }

    public void setFixedCenter(float x, float y) {
        fixedCenter = new float[]{x, y};
    }

    public void setFixedCenterPoint(float x, float y) {
        setFixedCenter(x, y);
    }

    public TransformDiff getTransformDiff() {
        TransformDiff diff = new TransformDiff();
        float[] now = getPosition(0);
        synchronized (START) {
            diff.xDiff = now[0] - START[0];
            diff.yDiff = now[1] - START[1];
            float[] startOther = null;
            float[] nowOther = null;
            if (fixedCenter != null) {
                startOther = fixedCenter;
                nowOther = fixedCenter;
            } else if (startPointers > 1 && getPointerCount() > 1) {
                startOther = new float[]{START[2], START[3]};
                nowOther = getPosition(1);
            }
            if (startOther != null) {
                double startDistance = Math.hypot(START[0] - startOther[0], START[1] - startOther[1]);
                double nowDistance = Math.hypot(now[0] - nowOther[0], now[1] - nowOther[1]);
                diff.scale = startDistance > 0 ? (float) (nowDistance / startDistance) : 1;
                diff.angleDiff = (float) Math.toDegrees(Math.atan2(now[1] - nowOther[1], now[0] - nowOther[0])
                        - Math.atan2(START[1] - startOther[1], START[0] - startOther[0]));
                diff.updateAngle();
                if (fixedCenter != null) {
                    diff.xDiff = 0;
                    diff.yDiff = 0;
                } else {
                    diff.xDiff = (now[0] + nowOther[0] - START[0] - startOther[0]) / 2;
                    diff.yDiff = (now[1] + nowOther[1] - START[1] - startOther[1]) / 2;
                }
            }
        }
        return diff;
    }

    public TransformDiff obtainTransformDifference() {
        return getTransformDiff();
    }
}
