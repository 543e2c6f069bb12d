package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorShowState.IS_READY, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorShowState_IS_READY<T> {
    default void onEditorShowStateIsReady(T host) {
    }
}
