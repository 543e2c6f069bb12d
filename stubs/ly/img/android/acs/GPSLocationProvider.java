package ly.img.android.acs;

/**
 * Stand-in for the photo-editor SDK camera's location source (the SDK is not served by any
 * registry); CameraSettings makes one from a class the app names. Nothing here reads a location.
 */
public class GPSLocationProvider {
}
