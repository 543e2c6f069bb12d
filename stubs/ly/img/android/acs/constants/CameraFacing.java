package ly.img.android.acs.constants;

/**
 * Stand-in for the photo-editor SDK camera's facing (the SDK is not served by any registry).
 */
public enum CameraFacing {
    BACK, FRONT
}
