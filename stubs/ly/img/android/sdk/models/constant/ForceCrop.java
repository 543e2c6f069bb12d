package ly.img.android.sdk.models.constant;

/**
 * Stand-in for the photo-editor SDK's forced-crop options (the SDK is not served by any
 * registry): whether the crop tool opens when the editor loads.
 */
public enum ForceCrop {
    SHOW_ALWAYS, SHOW_WHEN_CROP_UNMATCHED
}
