package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorLoadSettings.SOURCE_IMAGE, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorLoadSettings_SOURCE_IMAGE<T> {
    default void onEditorLoadSettingsSourceImage(T host) {
    }
}
