package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorMenuState.STATE_REVERTED, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorMenuState_STATE_REVERTED_MainThread<T> {
    default void onEditorMenuStateStateRevertedMainThread(T host) {
    }
    default void I3(T host) {
    }
}
