package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorMenuState.TOOL_STACK_CHANGED, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<T> {
    default void onEditorMenuStateToolStackChangedMainThread(T host) {
    }
    default void U2(T host) {
    }
}
