package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorShowState.EDIT_MODE, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorShowState_EDIT_MODE<T> {
    default void onEditorShowStateEditMode(T host) {
    }
    default void onEditModeChanged(T host) {
    }
}
