package ly.img.android.acs.constants;

/**
 * Stand-in for the photo-editor SDK camera's flash modes (the SDK is not served by any registry).
 */
public enum FlashMode {
    AUTO, ON, OFF
}
