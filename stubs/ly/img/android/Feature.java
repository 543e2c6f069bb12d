package ly.img.android;

/**
 * Stand-in for the photo-editor SDK's licensed features (the SDK is not served by any registry).
 */
public enum Feature {
    TRANSFORM, ADJUSTMENTS, BRUSH, FOCUS, FRAME, STICKER, TEXT
}
