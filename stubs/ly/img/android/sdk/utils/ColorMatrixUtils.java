package ly.img.android.sdk.utils;

import android.graphics.ColorMatrix;

/**
 * Stand-in for the photo-editor SDK's colour matrices (the SDK is not served by any registry).
 * Values are neutral at 0: brightness and contrast from -1 to 1, hue in degrees, saturation
 * added to 1.
 */
public class ColorMatrixUtils {
    private ColorMatrixUtils() {
    }

    public static ColorMatrix createBrightnessMatrix(float brightness) {
        float offset = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix createContrastMatrix(float contrast) {
        float scale = contrast + 1f;
        float offset = 127.5f * (1f - scale);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix getContrastMatrix(float contrast) {
        return createContrastMatrix(contrast);
    }

    public static ColorMatrix getSaturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation + 1f);
        return matrix;
    }

    /**
     * Turns the hue about the grey axis (luminance kept).
     */
    public static ColorMatrix createHueMatrix(float degrees) {
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
