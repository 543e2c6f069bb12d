package ly.img.android.sdk.models.constant;

/**
 * Stand-in for the photo-editor SDK's revert strategies (the SDK is not served by any registry):
 * how a revertible settings field is kept in a snapshot. REFERENCE_REVERT keeps the value
 * itself, CLONE_REVERT a copy, REVERTIBLE_INTERFACE lets the value save its own state.
 */
public enum RevertStrategy {
    REFERENCE_REVERT, CLONE_REVERT, REVERTIBLE_INTERFACE
}
