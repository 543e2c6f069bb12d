package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): TransformSettings.ROTATION, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_TransformSettings_ROTATION_MainThread<T> {
    default void onTransformSettingsRotationMainThread(T host) {
    }
}
