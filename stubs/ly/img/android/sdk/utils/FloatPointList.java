package ly.img.android.sdk.utils;

import java.util.Arrays;

/**
 * Stand-in for the photo-editor SDK's growable list of points (the SDK is not served by any
 * registry), kept as x, y pairs in one float array.
 */
public class FloatPointList {
    private float[] values = new float[16];
    private int count;

    public void add(float x, float y) {
        if (count + 2 > values.length) {
            values = Arrays.copyOf(values, values.length * 2);
        }
        values[count++] = x;
        values[count++] = y;
    }

    public float[] getFloatArray() {
        return values;
    }

    public int getFloatCount() {
        return count;
    }

    /**
     * The number of points.
     */
    public int length() {
        return count / 2;
    }
}
