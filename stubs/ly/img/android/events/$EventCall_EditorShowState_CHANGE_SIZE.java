package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorShowState.CHANGE_SIZE, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorShowState_CHANGE_SIZE<T> {
    default void onEditorShowStateChangeSize(T host) {
    }
}
