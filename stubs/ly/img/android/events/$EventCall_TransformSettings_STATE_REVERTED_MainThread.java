package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): TransformSettings.STATE_REVERTED, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_TransformSettings_STATE_REVERTED_MainThread<T> {
    default void onTransformSettingsStateRevertedMainThread(T host) {
    }
    default void c5(T host) {
    }
}
