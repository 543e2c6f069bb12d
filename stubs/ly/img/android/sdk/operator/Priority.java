package ly.img.android.sdk.operator;

/**
 * Stand-in for the photo-editor SDK's export order (the SDK is not served by any registry): an
 * Operator runs its operations from the first constant (the source) to the last (the output).
 */
public enum Priority {
    LOAD, ADJUSTMENT, TRANSFORM, LAYER, SHOW
}
