package ly.img.android.sdk.models.constant;

/**
 * Stand-in for the photo-editor SDK's overlay blend modes (the SDK is not served by any
 * registry); the editor offers no overlay, so only the plain one is here.
 */
public enum BlendMode {
    NORMAL
}
