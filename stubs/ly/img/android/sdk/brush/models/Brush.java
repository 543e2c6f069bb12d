package ly.img.android.sdk.brush.models;

/**
 * Stand-in for the photo-editor SDK's brush (the SDK is not served by any registry): the stroke
 * size (relative to the image's shorter side), hardness (0 soft to 1 hard) and colour.
 */
public class Brush {
    public final float size;
    public final float hardness;
    public final int color;

    public Brush(float size, float hardness, int color) {
        this.size = size;
        this.hardness = hardness;
        this.color = color;
    }
}
