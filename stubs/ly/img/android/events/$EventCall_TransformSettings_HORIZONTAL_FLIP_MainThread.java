package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): TransformSettings.HORIZONTAL_FLIP, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<T> {
    default void onTransformSettingsHorizontalFlipMainThread(T host) {
    }
    default void S1(T host) {
    }
}
